/*
 * Loads pages of event banners for one banner position and exposes them through a list adapter and
 * a loading state. onFragmentCreated copies the position into the shared query map. start then
 * clears everything and fetches page 1, and loadNextPage fetches whatever page the map points at
 * next. Each successful response advances the page number and updates the item count and the empty
 * and loading flags on the UI thread. A failure leaves the page number unchanged, so the next
 * loadNextPage asks for the same page again.
 */
package com.norlanor.norvovia.ui.event

import banner.BannerItem
import com.norvovia.model.enums.BannerPositionEnum
import com.norvovia.model.query.BannerListQueryMap
import com.norlanor.norvovia.base.ActivityViewModel
import pe.ObservableValue
import pe.ProductListAdapter
import eventbanner.GetAllEventBannersUseCase
import io.reactivex.rxkotlin.addTo
import ef.SchedulerProvider
import ng.LoadingState
import oe.OnViewCreated as Tracked

class EventBannersViewModel(
    private val getAllEventBannersUseCase: GetAllEventBannersUseCase
)
    : ActivityViewModel() {

    private val pageNoHolder by lazy { ObservableValue(-1) }
    private val bannerStore by lazy { ProductListAdapter<BannerItem>() }
    val uiState by lazy { LoadingState() }
    private val queryMap = BannerListQueryMap()


    @Tracked
    fun start() {
        resetPaging()
        requestBanners()
    }


    private fun resetPaging() {
        uiState.reset()
        bannerStore.clear()
        pageNoHolder.setValue(-1)
        queryMap.pageNo = 1
    }

    private fun requestBanners() {
        getAllEventBannersUseCase.invoke(queryMap)
            .map { entities -> entities.map { BannerItem(it) } }
            .observeOn(SchedulerProvider.ui())
            .subscribe({
                onBannerResult(true, it)
                bannerStore.setValue(it)
            }, { onBannerResult(false, emptyList()) })
            .addTo(compositeDisposable)
    }


    private fun onBannerResult(success: Boolean, items: List<BannerItem>) {
        if (success) {
            queryMap.pageNo++
            pageNoHolder.setValue(getBannerStorePublic().itemCount + items.size)
            uiState.setEmpty(items.isEmpty())
            uiState.setLoading(false)
        } else {
            uiState.setEmpty(true)
            uiState.setLoading(false)
        }
    }

    fun getBannerStorePublic(): ProductListAdapter<BannerItem> = bannerStore

    fun loadNextPage() {
        requestBanners()
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // Every later request from start or loadNextPage sends this position.
        queryMap.position = BannerPositionEnum.from(
            savedStateHandle.get<String>("com_norlanor_norvovia_intent_banner_position")
        )
    }
}
