/*
 * Loads a paged list of stores from the use case and turns each response into rows for a shared
 * list adapter. Calling start resets the query to page 1, and a login event calls start again, so
 * the list is rebuilt from the top. Each request shows loading, builds the rows, appends them to
 * the adapter and advances the page number only on success. The total count goes to pageStateLive,
 * and loadingState carries the loading and error flags for the view.
 */
package com.norlanor.norvovia.ui.main_pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bus.EventBus
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.PagingQueryMap
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import pe.ObservableValue
import pe.ProductListAdapter
import extensions.dpToPx
import header.TotalCountItem
import io.reactivex.rxkotlin.addTo
import item.ClosetSpacerItem
import item.StoreItem
import oe.OnViewCreated as OnStart
import oe.OnViewCreated as Tracked
import ef.SchedulerProvider
import re.CategoryTabType
import ng.LoadingState
import usecase.StoreFavoriteUseCase
import java.io.IOException

class PinStoreFragmentViewModel(
    private val getStoreFavoriteUseCase: StoreFavoriteUseCase,
    private val resManager: ResourceManager
) : FragmentViewModel() {
    /**
     * Holds the total count from the last successful response; -1 means no response has arrived
     * yet.
     */
    private val pageState: ObservableValue<Int> by lazy { ObservableValue(-1) }
    val pageStateLive: LiveData<Int> get() = pageState

    private val storeAdapter by lazy { ProductListAdapter() }
    val exposeStoreAdapter get() = storeAdapter

    private val countLiveData by lazy { MutableLiveData<Int>() }
    val countLive: LiveData<Int> get() = countLiveData

    val loadingState by lazy { LoadingState() }

    private val pagingQuery by lazy { PagingQueryMap() }

    @OnStart
    @Tracked
    fun onStart() {
        start()
    }

    /**
     * Keeps the current pageNo, which already points past the last loaded page, so this appends
     * the next page instead of reloading.
     */
    fun refresh() {
        requestStores()
    }

    fun start() {
        // Page 1 makes the map step add the header rows and the success step clear the adapter
        // first.
        pagingQuery.pageNo = 1
        requestStores()
    }

    @kotlin.jvm.Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Every login event restarts paging from page 1.
        EventBus.requestLoginEventListener
            .compose(SchedulerProvider.Schedulers.switchThread())
            .doOnNext {
                start()
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun requestStores() {
        getStoreFavoriteUseCase.execute(pagingQuery)
            .doOnSubscribe {
                showLoading()
                loadingState.loading = true
            }
            .map { pair ->
                val result = arrayListOf<Any>()
                val meta: PaginationMeta? = pair.first
                // A missing meta block counts as 0 stores.
                val totalCount = meta?.totalCount ?: 0
                // The first page starts with the total count header and a spacer
                if (pagingQuery.pageNo == 1) {
                    result.add(TotalCountItem(totalCount))
                    result.add(
                        ClosetSpacerItem(
                            resManager.getColor(ColorResIds.spacerBackground),
                            dpToPx(16)
                        )
                    )
                }
                result.addAll(pair.second.map { store ->
                    StoreItem(
                        screenTrackId = CategoryTabType.STORE_PIN,
                        categoryTabType = CategoryTabType.PRD_PIN_STORE_TAB,
                        data = store,
                        gaTracking = UserContextTracking()
                    )
                })
                // For example, totalCount 12 with 5 stores on page 1 gives 7 rows (header, spacer,
                // 5 stores) paired with 12.
                result to totalCount
            }
            .compose(SchedulerProvider.Schedulers.switchSingleThread())
            .doAfterTerminate {
                hideLoading()
            }
            .doOnSuccess {
                // pageNo still holds the requested page here because it is only incremented below.
                if (pagingQuery.pageNo == 1) {
                    storeAdapter.clearItems()
                    countLiveData.value = 0
                }

                storeAdapter.addItems(it.first)
                // Publishes the total count, not a page number, despite the field's name.
                pageState.value = it.second

                // Only reached on success, so a failed request is retried at the same page.
                pagingQuery.pageNo += 1

                loadingState.loading = false
                // Page 1 always has the header and spacer, so this flags an error only when a
                // later page returns no stores.
                loadingState.error = it.first.isEmpty()

            }
            .doOnError {
                loadingState.loading = false
                loadingState.error = true
            }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }
}
