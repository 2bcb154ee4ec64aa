/*
 * Drives the store-detail search screen that lists coordination items for one store, filtered by a
 * keyword and a sort order. searchByKeyword and onSortSelected both clear the shared query, list
 * and load flags through resetQuery, then fetch page 1 through reqCoordi. Each successful page
 * adds its items to coordiList and advances queryMap.pageNo, so a later reload fetches the next
 * page. The query map, sort cache and LiveData values are shared by every path.
 */
package com.norlanor.norvovia.ui.store_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bs.Logger
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListQueryMap
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import ld.GetCoordinationListWithMetaUseCase
import ng.LoadingState
import pe.ObservableValue
import pe.ProductListAdapter
import mg.AmplitudeEventMapper
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.ClosetCoordiItem
import wi.SortSelector.SortListener
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable

class StoreDetailSearchCoordiViewModel(
        private val prefManager: PrefManager,
        private val resManager: ResourceManager,
        private val getCoordinationListWithMetaUseCase: GetCoordinationListWithMetaUseCase
) : FragmentViewModel(), SortListener {

    /**
     * Holds every page loaded since the last reset; resetQuery clears it.
     */
    private val coordiList by lazy { ProductListAdapter() }
    /**
     * Starts at -1 and is set back to -1 on reset; after each page it holds the adapter's item
     * count.
     */
    private val selectedPosition by lazy { ObservableValue(-1) }
    private val scrollLive by lazy { MutableLiveData<Int>() }
    private val queryMap by lazy { CoordiListQueryMap() }
    private val loadState by lazy { LoadingState() }
    private val sortTextLive by lazy { ObservableValue(resManager.getString(StringRes.sortNewest)) }
    /**
     * Starts with NEWEST selected, matching the sort text and the query sort that searchByKeyword
     * sets.
     */
    private val sortCache by lazy {
        SortCacheEntity(
                selectSort = SortEnum.NEWEST,
                defaultSort = SortEnum.NEWEST
        )
    }

    private val defaultFilters = listOf(
            LayoutIds.default_filter
    )

    private val loadingLive by lazy { ObservableValue(false) }

    private var coordiDisposable: Disposable? = null

    /**
     * Removes any pending page request from compositeDisposable first, so an earlier result is no
     * longer tracked once the list is cleared. queryMap.sort, keywords and storeId are left
     * unchanged, so callers set or keep them.
     */
    private fun resetQuery() {
        coordiDisposable?.let { compositeDisposable.remove(it) }
        coordiDisposable = null
        resetScroll()
        loadState.reset()
        coordiList.clear()
        selectedPosition.value = -1
        queryMap.pageNo = 1
        queryMap.gender = prefManager.getGender()
    }

    /**
     * Requests the page in queryMap.pageNo. The full-screen loading flag is raised only for page
     * 1, so later pages load without it.
     */
    private fun reqCoordi() {
        Logger.debug("API Query $queryMap")
        coordiDisposable = getCoordinationListWithMetaUseCase.a(queryMap)
                .doOnSubscribe {
                    loadState.isLoading = true
                    // may run off the main thread, so the value is posted
                    if (queryMap.pageNo == 1) loadingLive.postValue(true)
                }
                .map { it.second.toCoordiItems() }
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    coordiList.submitList(it)

                    selectedPosition.value = coordiList.itemCount
                    // Advances only on success. A first load moves pageNo from 1 to 2, so the next
                    // reload asks for page 2.
                    queryMap.pageNo++
                    loadState.isLoading = false
                    loadState.isEmpty = it.isEmpty()
                    loadingLive.value = false
                    Logger.debug("Size ${coordiList.itemCount}")
                }, {
                    // On failure the page number stays the same, so reload retries the same page.
                    loadState.isEmpty = true
                    loadState.isLoading = false
                    loadingLive.value = false
                })
                .addTo(compositeDisposable)
    }

    private fun sendSortTrack() {
        // Tracking errors are swallowed so that a sort change still goes on to reset the list and
        // fetch.
        runCatching {
            tracker.send(FAenums.COORDI_ORDER_FILTER) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_SEARCH_IN_STORE)
                putString(FAenums.PARAM_ORDER, queryMap.sort.value)
            }
        }
    }

    /**
     * Falls back to 0 when no store id was saved, which searchByKeyword then sends as "0".
     */
    private val storeId by lazy { savedStateHandle.get<Long>("com_norlanor_norvovia_intent_store_id") ?: 0L }

    /**
     * One UserContextTracking instance is shared by all items in the page. The keyword is the
     * first query keyword, or null when there are none, and the sort is read from sortCache when
     * the page is mapped.
     */
    private fun List<CoordiV3Entity>.toCoordiItems(): List<ClosetCoordiItem> {
        val categoryType = CategoryTabType.COORDI_STORE_DETAIL_SEARCH
        val frontEvent = AmplitudeEventMapper.productContextOf(categoryType)
        val keyword = queryMap.keywords?.get(0)
        val selectSort = sortCache.selectSort.value
        val trackingExtra = hashMapOf<String, Any>(FAenums.PARAM_PRODUCT_CONTEXT.value to frontEvent.value)
        val userContextTracking = UserContextTracking(
                searchKeyword = keyword,
                selectedSort = selectSort,
                extra = trackingExtra
        )
        val wrapperList = mutableListOf<ClosetCoordiItem>()
        this.forEach {
            val item = ClosetCoordiItem("", categoryType, it, false)
            item.setUserContextTracking(userContextTracking)

            wrapperList.add(item)
        }
        return wrapperList
    }

    fun getCoordiList() = coordiList
    fun getSelectedPositionLive(): LiveData<Int> = selectedPosition
    fun getDefaultFilters() = defaultFilters
    fun getLoadState() = loadState
    fun getScrollLive(): LiveData<Int> = scrollLive
    fun getSortTextLive(): LiveData<String> = sortTextLive
    /**
     * Fetches the next page without resetting, appending to what is already listed.
     */
    fun reload() {
        reqCoordi()
    }

    fun resetScroll() {
        scrollLive.value = 0
    }

    fun getLoadingLive(): LiveData<Boolean> = loadingLive

    /**
     * Clears the sort selection back to newest before every keyword search, so a new keyword
     * always starts sorted by newest.
     */
    fun searchByKeyword(keyword: String) {
        Logger.debug("Coordi Start $keyword")
        resetQuery()
        sortCache.clearSelected()
        sortTextLive.value = resManager.getString(StringRes.sortNewest)

        queryMap.storeId = storeId.toString()
        queryMap.sort = SortEnum.NEWEST
        queryMap.keywords = listOf(keyword)

        reqCoordi()
    }

    /**
     * The new sort is stored in queryMap before resetQuery, which keeps sort intact, and before
     * sendSortTrack, so the tracked order value is the new one.
     */
    override fun onSortSelected(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        sortCache.setSelectSort(
                txt = cacheEntity.selectSortTxt,
                sort = cacheEntity.selectSort
        )
        sortTextLive.value = cacheEntity.selectSortTxt
        queryMap.sort = selectSort
        resetQuery()
        sendSortTrack()
        reqCoordi()
    }

    fun getSortCacheData(): SortCacheEntity {
        return sortCache
    }

}
