/*
 * Runs a search-results product list. search, start, reload, the brand toggle and the sort and
 * filter callbacks each reset paging and query state and then issue RxJava Single requests for a
 * product page and for filter metadata. queryMap holds the request parameters. filterCache and
 * sortCache hold the selections shared with the filter sheet and the sort dialog. Results go to
 * the ProductListAdapter and to the item-count, empty and loading states, and every subscription
 * is held in compositeDisposable. Resets must come before requests, because the requests read
 * queryMap and each delivered page advances pageNo.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.GetProductDetailFilterUseCase
import be.GetProductsUseCase
import bs.Logger
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.filter.ProductFilterAcceptEntity
import com.norvovia.model.entity.filter.ProductFilterCacheEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.query.ProductListV4QueryMap
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import mg.AmplitudeEventMapper
import ng.LoadingState
import ng.SortItem
import ng.SortSource
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import pf.FilterSheetController
import re.CategoryTabType
import uf.buildTracking
import uf.updateSortCache
import uh.CouponProductItem
import uj.FilterSheet
import uj.SearchResultTab
import com.norlanor.norvovia.dialog.SortDialog
import wi.SortOptionsSheet
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo

/**
 * Implements SortDialog.Listener and FilterSheet.Listener, so the sort dialog and filter sheet
 * report choices through onSortSelected and onFilterConfirm.
 */
class SearchResultProductViewModel(
    private val resourceManager: ResourceManager,
    private val getProductListV4UseCase: GetProductsUseCase,
    private val getProductDetailFilterUseCase: GetProductDetailFilterUseCase,
    private val prefManager: PrefManager
) :
    FragmentViewModel(),
    SortDialog.Listener,
    FilterSheet.Listener {

    var filterListener: SortOptionsSheet.Listener? = null
        private set
    /**
     * The last non-empty term passed to search; it is used for result tracking and filter events.
     */
    private var keyword: String = ""
    /**
     * After a search it holds exactly that one term; it is copied into filterCache.defaultKeywords
     * and into queryMap on a full reset.
     */
    private val keywords = mutableListOf<String>()
    val tabState by lazy { ActionEvent<SearchResultTab>() }
    val refreshState by lazy { ActionEvent<Unit>() }
    private val pagingState by lazy { ProductListAdapter() }
    /**
     * -1 means no page has been counted yet; resetProductQuery puts it back to -1.
     */
    private val _itemCountState by lazy { ObservableValue(-1) }
    private val _scrollIndexState by lazy { MutableLiveData(0) }
    private val _filterState by lazy { ObservableValue(2147483688L) }
    private val sortState by lazy { ObservableValue(false) }
    private val filterLiveState by lazy { ObservableValue<FilterSheetController>() }
    private val sortCache by lazy { SortCacheEntity() }
    /**
     * Starts with no keywords, so setBrandFilter does nothing until search has set one.
     */
    private val queryMap by lazy {
        ProductListV4QueryMap().apply {
            keywords = emptyList()
        }
    }
    val loadingState by lazy { LoadingState() }
    private val _emptyState by lazy { ObservableValue(false) }
    val onlyBrandState by lazy { ObservableValue(false) }
    private val selectedSortState by lazy { ObservableValue<SortItem>() }
    val sortOptions: List<SortItem> by lazy { SortItem.SEARCH_RESULT_SORTS }
    private val filterCache by lazy { ProductFilterCacheEntity() }

    val productFilterCache: ProductFilterCacheEntity
        get() = filterCache

    fun getSortCacheEntity(): SortCacheEntity = sortCache

    fun getProductListState(): ProductListAdapter = pagingState
    fun getItemCountState(): LiveData<Int> = _itemCountState
    fun getScrollIndexState(): LiveData<Int> = _scrollIndexState
    fun getFilterState(): LiveData<Long> = _filterState
    fun getEmptyState(): LiveData<Boolean> = _emptyState
    fun getSortState(): LiveData<SortItem> = selectedSortState
    fun getFilterSheetController(): LiveData<FilterSheetController> = filterLiveState

    /**
     * Null when queryMap.keywords is null or empty.
     */
    private val firstKeyword: String?
        get() = queryMap.keywords?.getOrNull(0)

    private fun resetKeywords() {
        filterCache.defaultKeywords.run {
            clear()
            addAll(keywords)
        }
    }

    /**
     * setItems runs inside map on the thread that subscribes; observeOn only moves the later
     * emission to the main thread.
     */
    private fun addUiModelList(uiList: List<CouponProductItem>): Single<Boolean> {
        return Single.just(uiList)
            .map {
                pagingState.setItems(uiList)
                true
            }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun clearFilterSelection() {
        // Any exception from reading or resetting the controller is discarded, so the caller's
        // later steps still run.
        runCatching { filterLiveState.value.reset() }
    }

    /**
     * Clears the filter cache, then turns the detail and size filter metadata back on so the next
     * filter request asks for them.
     */
    private fun resetQuery() {
        with(filterCache) {
            clearData()
            defaultKeywords.addAll(keywords)
            with(productQueryMap) {
                detailFilterMetaVisible = true
                sizeFilterMetaVisible = true
            }
        }
    }

    /**
     * The also block runs whether or not setTitles threw, so the sort cache and selection are
     * reset either way.
     */
    private fun resetSortAndFilters() = runCatching {
        filterLiveState.value.setTitles(
            sortCache.defSortTxt,
            resourceManager.getString(StringRes.U2),
            resourceManager.getString(StringRes.X5),
            resourceManager.getString(StringRes.r7),
            resourceManager.getString(StringRes.v7)
        )
    }.also {
        // After a reset the selection is TRENDING; search then selects the sort it started with.
        sortCache.clearSelected()
        selectedSortState.value = SortItem(SortEnum.TRENDING, StringRes.n5)
    }

    /**
     * With resetFilters false, only paging restarts and sort, price, colour and size choices stay.
     * For example, if onSortSelected has set PRICE, start() requests page 1 with PRICE. With true,
     * the filters are cleared and the sort returns to sortCache.defSort.
     */
    private fun resetProductQuery(resetFilters: Boolean = true) {
        loadingState.reset()
        pagingState.reset()
        _itemCountState.value = -1
        queryMap.pageNo = 1
        if (resetFilters) {
            queryMap.apply {
                keywords = this@SearchResultProductViewModel.keywords
                sort = sortCache.defSort
                minPrice = null
                maxPrice = null
                colors = null
                detailFilters = null
                sizes = null
            }
            filterCache.apply {
                clearSelected()
                initQuery()
            }
        }
    }

    /**
     * Copies colour, detail and size lists into the shared cache. Errors become true, so a failed
     * metadata call leaves the old lists in place and never fails the merge.
     */
    private fun reqProductFilter(): Single<Boolean> {
        Logger.log("API FilterV4 : ${productFilterCache.productQueryMap}")
        return getProductDetailFilterUseCase.getDetailFilters(productFilterCache.productQueryMap)
            .subscribeOn(SchedulerProvider.io())
            .map {
                productFilterCache.apply {
                    colorList = it.colorList
                    detailFilterMap = it.detailMap
                    sizeList = it.sizeList
                }
                true
            }.onErrorReturn { true }
    }

    /**
     * A first page shows the empty state while it loads. A later page skips that step so the
     * current list stays visible.
     */
    private fun reqProductList(updateLimit: Boolean = false): Single<Boolean> {
        Logger.log("API Query $queryMap")
        return getProductListV4UseCase.execute(queryMap, true)
            .doOnSubscribe {
                loadingState.setLoading(true)
                if (queryMap.pageNo == 1) {
                    _emptyState.setVisible(true)
                }
            }.map {
                val tracking = filterListener.buildTracking(
                    keyword = keyword,
                    parentGroup = queryMap.storeGroup,
                    sortType = queryMap.sort
                )
                val protList = it.second.map { prod ->
                    CouponProductItem(CategoryTabType.PRD_INTEGRATED_SEARCH_PRD_TAB, prod).also { cpi ->
                        tracking?.let { trak ->
                            cpi.setTracking(trak)
                        }
                    }
                }
                it.first to protList
            }.subscribeOn(SchedulerProvider.io())
            .flatMap {
                // For example, 20 items in the adapter and a 20-item page give a count of 40, and
                // pageNo goes from 2 to 3. An empty page marks the last page.
                if (queryMap.pageNo == 1) {
                    _emptyState.value = false
                    if (updateLimit) {
                        // Only search passes updateLimit, so the price ceiling is taken from a
                        // fresh search's first page only.
                        productFilterCache.limitMaxPrice_function = it.first?.maxPrice
                    }
                }
                _itemCountState.value = pagingState.itemCount + it.second.size
                loadingState.run {
                    setLoading(false)
                    setLastPage(it.second.isEmpty())
                }
                queryMap.pageNo++
                addUiModelList(it.second)
            }.onErrorReturn {
                loadingState.setLoading(false)
                _emptyState.value = false
                true
            }
    }

    /**
     * Both requests are subscribed together; mergeDelayError holds an error from one source until
     * the other has finished.
     */
    private fun subscribeProductRequests() {
        Single.mergeDelayError(
            reqProductList(false),
            reqProductFilter()
        )
            .retry(2)
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun sendBrandFilterTracking(): Result<Unit> {
        return runCatching {
            tracker().track(FAenums.ONLY_BRAND_FILTER) {
                addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_INTEGRATED_SEARCH_MAIN)
                // The keyword parameter is added only when queryMap has a first keyword.
                firstKeyword?.let { word ->
                    addParam(FAenums.PARAM_KEYWORD.value, word)
                }
            }
        }
    }

    private fun sendSortTracking(sort: SortItem): Result<Unit> {
        return runCatching {
            tracker().track(FAenums.PRODUCT_ORDER_FILTER, sort.productOrderFilter())
        }
    }

    private fun sendFilterTracking(cacheEntity: ProductFilterCacheEntity, filter: ProductFilterAcceptEntity): Result<Unit> {
        return runCatching {
            tracker().track(FAenums.PRODUCT_FILTER) {
                addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_INTEGRATED_SEARCH_PRODUCT)
                addParam(FAenums.PARAM_KEYWORD, keyword)
                addParam(
                    FAenums.PARAM_DATA,
                    AmplitudeEventMapper.map(cacheEntity, filter)
                )
            }
        }
    }

    private fun sendNoOpResult(): Result<Unit> {
        return runCatching {
        }
    }

    /**
     * A full reset runs first, and storeGroup is set after it because resetProductQuery does not
     * touch storeGroup. Tracking is sent only when the filter is switched on.
     */
    fun setBrandFilter(onOff: Boolean) {
        queryMap.keywords.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            onlyBrandState.value = onOff
            resetProductQuery(resetFilters = true)
            Logger.log("isBrandFilter $onOff")
            queryMap.storeGroup = if (onOff) StoreGroupEnum.BRAND else StoreGroupEnum.ALL
            filterCache.onlyBrand = onOff
            resetKeywords()
            if (onOff) {
                sendBrandFilterTracking()
            }
            resetSortAndFilters()
            clearFilterSelection()
            subscribeProductRequests()
        }
    }

    fun search(keyword: String, defSort: SortEnum) {
        if (keyword.isNotEmpty())
            keywords.also {
                it.clear()
                it.add(keyword)
            }.also {
                this.keyword = keyword
                onlyBrandState.value = false
                selectedSortState.value = sortOptions.find { it.sort == defSort }
                    ?: SortItem(SortEnum.TRENDING, StringRes.n5)
                updateSortCache(
                    sortCache = sortCache,
                    defSortText = resourceManager.getString(selectedSortState.value.titleRes),
                    defSortType = SortEnum.TRENDING,
                    sortSourceType = SortSource.DEFAULT
                )
                resetScrollIndex()
                resetSortAndFilters()
                sortOptions.find { it.sort == defSort }?.let { selectedSortState.value = it }
                resetQuery()
                resetProductQuery(resetFilters = true)
                clearFilterSelection()
                queryMap.sort = defSort
                queryMap.keywords = listOf(keyword)
                sortState.value = false
                resetKeywords()
                // updateLimit is true so the first page sets the price ceiling.
                Single.mergeDelayError(
                    reqProductList(updateLimit = true),
                    reqProductFilter()
                )
                    .retry(2)
                    .subscribe()
                    .addTo(compositeDisposable)
            }
        else Unit
    }

    /**
     * Restarts from page 1 with the current filters and sort, then fetches both the list and the
     * filter metadata.
     */
    fun start() {
        resetProductQuery(false)
        subscribeProductRequests()
    }

    fun resetScrollIndex() {
        _scrollIndexState.value = 0
    }

    /**
     * The requests are issued before the sort titles and selection are reset. The query already
     * carries sortCache.defSort from resetProductQuery.
     */
    fun reload() {
        resetScrollIndex()
        resetProductQuery(resetFilters = true)
        subscribeProductRequests()
        resetSortAndFilters()
        clearFilterSelection()
        postMessage(resourceManager.getString(StringRes.W7))
        sendNoOpResult()
    }

    /**
     * Fetches the next page at the current pageNo without refreshing the filter metadata.
     */
    fun requestProducts() {
        reqProductList(updateLimit = false).subscribe().addTo(compositeDisposable)
    }

    fun selectTab(tab: SearchResultTab) {
        tabState.value = tab
    }

    fun refresh() {
        refreshState.value = Unit
    }

    /**
     * The confirmed entity becomes both the selected set and the cached data. The filter receives
     * this queryMap. Paging restarts with resetFilters false so the applied filter is kept. Only
     * the product list is requested again.
     */
    override fun onFilterConfirm(cacheEntity: ProductFilterCacheEntity, filter: ProductFilterAcceptEntity) {
        Logger.log("onFilterConfirm $filter")
        filterCache.cacheSelected = cacheEntity
        filterCache.cacheData = cacheEntity
        filterCache.setFilterV4Keywords()
        runCatching { filterLiveState.value.setFilter(filter) }
        clearFilterSelection()
        filter.queryMap = queryMap
        resetScrollIndex()
        resetProductQuery(false)
        reqProductList(updateLimit = false).subscribe().addTo(compositeDisposable)
        postMessage(resourceManager.getString(StringRes.U7))
        sendFilterTracking(cacheEntity, filter)
    }

    /**
     * The sheet's sort text and change flag are updated inside runCatching, so a missing
     * controller does not stop the request. start() keeps the new sort because it does not reset
     * filters.
     */
    override fun onSortSelected(sort: SortItem) {
        Logger.log("onSortSelected $sort")
        selectedSortState.value = sort
        sortCache.setSelectSort(resourceManager.getString(sort.titleRes), sort.sort)
        filterLiveState.value.runCatching {
            sortTextState.value = sortCache.selectSortTxt
            sortChangeState.value = sortCache.isSortChange
        }
        queryMap.sort = sort.sort
        clearFilterSelection()
        start()
        sendSortTracking(sort)
    }

}
