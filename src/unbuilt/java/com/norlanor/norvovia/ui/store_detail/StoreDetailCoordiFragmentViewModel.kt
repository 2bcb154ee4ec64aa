/*
 * Loads one store's coordination list page by page through the list use case and exposes the list,
 * item count, sort title, page and empty flags to the screen. All requests share one queryMap:
 * onScreenCreated fills in storeId and gender, and each fetch reads the page number from it and
 * advances that number on success. Each result entity becomes a ClosetCoordiItem, and all items
 * from one load carry the same tracking built from the sort cached at that moment. Confirming a
 * sort stores the choice, resets to page 1, sends an order event and fetches again.
 * applyListResult instead takes a first page from the caller and leaves the query ready for page
 * 2.
 */
package com.norlanor.norvovia.ui.store_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListQueryMap
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import java.io.IOException
import ld.CoordiListWithMetaUseCase
import mg.AmplitudeEventMapper
import ng.LoadingState
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.ClosetCoordiItem
import com.norlanor.norvovia.dialog.SortDialog
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo
import bs.Logger

class StoreDetailCoordiFragmentViewModel(
        private val prefManager: PrefManager,
        private val resManager: ResourceManager,
        private val getCoordinationListWithMetaUseCase: CoordiListWithMetaUseCase) : FragmentViewModel(), SortDialog.Listener {

    val eventTrigger by lazy { ActionEvent() }
    private val pageLive by lazy { MutableLiveData<Int>() }
    private val coordiListHolder by lazy { ProductListAdapter() }
    private val titleLive by lazy { ObservableValue(resManager.getString(StringRes.sortNewest)) }
    /**
     * -1 means no count is known yet; resetState puts it back to -1 before a fresh load.
     */
    private val totalCountLive by lazy { ObservableValue(-1) }
    private val queryMap by lazy { CoordiListQueryMap() }
    val loadingState by lazy { LoadingState() }
    private val emptyLive by lazy { ObservableValue(false) }

    /**
     * Starts at NEWEST, so items built before any sort is confirmed are tracked with that sort.
     */
    private val sortCache by lazy { SortCacheEntity(selectSort = SortEnum.NEWEST, sort = SortEnum.NEWEST) }
    /**
     * Holds a single layout id and is returned as-is by getDefaultSortList.
     */
    private val defaultSorts = listOf(LayoutIds.store_coordi_item)

    /**
     * Called once per load and shared by every item of that load, so items carry whatever
     * selectSort held when the load was mapped.
     */
    private fun buildTracking(): UserContextTracking {
        val amplitudeEvent = AmplitudeEventMapper.productContextOf(CategoryTabType.COORDI_STORE_DETAIL)
        val sortStr = sortCache.selectSort.value
        return UserContextTracking(
            sortBy = sortStr,
            extraMap = hashMapOf(
                FAenums.PARAM_PRODUCT_CONTEXT.value to amplitudeEvent.value
            )
        )
    }

    /**
     * Setting pageNo back to 1 makes the next fetchCoordi a first-page request, so its
     * doOnSubscribe raises emptyLive; gender is read again so the request uses the current
     * preference.
     */
    private fun resetState() {
        resetPageState()
        loadingState.reset()
        coordiListHolder.clear()
        totalCountLive.value = -1
        queryMap.pageNo = 1
        queryMap.gender = prefManager.gender()
    }

    private fun sendOrderTracking() {
        // runCatching discards any exception from the event bus, so a tracking failure cannot stop
        // onSortConfirm before it reaches fetchCoordi.
        runCatching {
            eventBus().send(FAenums.COORDI_ORDER_FILTER) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
                // onSortConfirm sets queryMap.sort before calling this, so the event reports the
                // newly chosen order.
                putString(FAenums.PARAM_ORDER, queryMap.sort.value)
            }
        }
    }

    fun refreshCoordi() {
        fetchCoordi()
    }

    private fun fetchCoordi() {
        Logger.log("API Query $queryMap")
        getCoordinationListWithMetaUseCase.execute(queryMap)
                .doOnSubscribe {
                    loadingState.setLoading(true)
                    // emptyLive is raised only for page 1 and is lowered again in both the success
                    // and the error callback.
                    if (queryMap.pageNo == 1) {
                        emptyLive.postValue(true)
                    }
                }
                .map { (_, list) ->
                    val tracking = buildTracking()
                    // The first half of the result pair is ignored; only the list is turned into
                    // items.
                    list.map {
                        ClosetCoordiItem("", CategoryTabType.COORDI_STORE_DETAIL, it, false).apply {
                            this.tracking = tracking
                        }
                    }
                }
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    {
                        coordiListHolder.setItems(it)
                        // The count is taken from the holder after setItems, not from a total sent
                        // by the server.
                        totalCountLive.value = coordiListHolder.itemCount
                        // pageNo advances only on success, so a failed page is asked for again on
                        // the next refreshCoordi; e.g. page 1 succeeds giving 2, page 2 fails and
                        // pageNo stays 2.
                        queryMap.pageNo++
                        loadingState.setLoading(false)
                        loadingState.setEmpty(it.isEmpty())
                        emptyLive.value = false
                    },
                    {
                        // An error marks the state empty even when earlier pages are still in the
                        // holder.
                        loadingState.setEmpty(true)
                        loadingState.setLoading(false)
                        emptyLive.value = false
                        totalCountLive.value = coordiListHolder.itemCount
                    }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Shows the given first page and sets the query up to continue from page 2.
     */
    fun applyListResult(list: List<CoordiV3Entity>) {
        queryMap.sort = SortEnum.NEWEST
        // Page 1 is the list passed in, so the next refreshCoordi asks for page 2.
        queryMap.pageNo = 2
        queryMap.gender = prefManager.gender()
        coordiListHolder.clear()
        val tracking = buildTracking()
        val items = list.map {
            ClosetCoordiItem("", CategoryTabType.COORDI_STORE_DETAIL, it, false).apply {
                this.tracking = tracking
            }
        }
        coordiListHolder.setItems(items)
        totalCountLive.value = coordiListHolder.itemCount
        loadingState.setLoading(false)
    }

    fun triggerEvent() {
        eventTrigger.value = Unit
    }

    fun resetPageState() {
        pageLive.value = 0
    }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Reading a Number accepts either an Int or a Long in saved state; a missing key gives 0,
        // so storeId becomes "0".
        val storeId = (savedStateHandle.get<Number>("com_norlanor_norvovia_intent_store_id") ?: 0L).toLong()
        queryMap.gender = prefManager.gender()
        queryMap.storeId = storeId.toString()
    }

    override fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        Logger.log("onSortConfirm $selectSort CacheEntity $cacheEntity")
        // The cache is updated first because the fetch below builds its tracking from
        // sortCache.selectSort.
        sortCache.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        titleLive.value = cacheEntity.selectSortTxt
        queryMap.sort = selectSort
        resetState()
        sendOrderTracking()
        // By now sort is set and the page is reset to 1, so this loads the first page in the new
        // order.
        fetchCoordi()
    }

    fun getSortCacheEntity() = sortCache
    fun getCoordiList() = coordiListHolder
    fun getTotalCountLiveData(): LiveData<Int> = totalCountLive
    fun getDefaultSortList() = defaultSorts
    fun getPageLiveData(): LiveData<Int> = pageLive
    fun getTitleLiveData(): LiveData<String> = titleLive
    fun getEmptyLiveData(): LiveData<Boolean> = emptyLive

}
