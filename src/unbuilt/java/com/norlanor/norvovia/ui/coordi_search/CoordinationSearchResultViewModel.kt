/*
 * Backs a coordination search result screen: it turns a search intent into paged list data, filter
 * bar state, category tabs and a realtime popular list, and it sends analytics for keyword and
 * filter actions. The start path is onScreenCreated, then handleIntent, then requestStart and
 * requestRealtimePopular, after which filter, sort and category callbacks re-query through
 * requestCoordi, requestCoordiExtended or requestInitCoordi. All paths share one mutable queryMap
 * and one filterCache: handlers write selections into the cache, copy them into queryMap and then
 * query. Paging state lives in queryMap.pageNo and pagingController, which completePaging,
 * applyListResult and resetFilterState move together. Each Rx chain is added to
 * compositeDisposable.
 */
package com.norlanor.norvovia.ui.coordi_search

import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import analytics.AmplitudeEventMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.ui.CoordiFilterMetaModel
import com.norvovia.model.ui.coordi_search.CoordiSearchResultModel
import com.norvovia.presentation.models.coordi_search.CoordiSearchIntentModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.coordi_filter.CoordiFilterContract
import filterbar.FilterBridge
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import listitem.ClosetCoordiItem
import listitem.CoordiType9Item
import listitem.UiModel
import bs.Logger
import org.json.JSONObject
import quickfilter.ColorFilterItem
import quickfilter.DetailFilterItem
import quickfilter.FilterController
import quickfilter.SizeFilterItem
import ye.ResourceManager as ResManager
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider as AppSchedulers
import search.GetCoordiSearchResultUseCase
import searchitem.CategoryTabItem
import searchitem.KeywordHeaderItem
import sortfilter.SortFilterDialog
import ng.LoadingState
import com.norlanor.norvovia.analytics.SortType
import tracking.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import ui.applyDefaultSort
import usecase.GetCoordiListUseCase
import usecase.GetCoordiListWithFilterUseCase
import usecase.GetCoordiRealtimePopularListUseCase
import java.util.concurrent.TimeUnit

class CoordinationSearchResultViewModel(
    private val resManager: ResManager,
    private val getCoordiListUseCase: GetCoordiListUseCase,
    private val getCoordiRealtimePopularListUseCase: GetCoordiRealtimePopularListUseCase,
    private val getCoordiListWithFilterUseCase: GetCoordiListWithFilterUseCase,
    private val getCoordiSearchResultUseCase: GetCoordiSearchResultUseCase
) : FragmentViewModel(), SortFilterDialog.Listener, CoordiFilterContract.Listener {

    /**
     * Set from the intent in handleIntent, then reused as the only keyword of the realtime popular
     * query and in the keyword and filter tracking payloads.
     */
    private var keyword: String = ""

    /**
     * Compared with a tapped category name in selectCategory, where a match clears the main
     * category to null, and sent in place of an empty category by sendKeywordTracking.
     */
    private val allCategoryLabel by lazy {
        resManager.getString(StringRes.category_all)
    }

    /**================================================================================
     *                              PRIVATE MEMBERS
     *================================================================================*/
    private val resultAdapter by lazy {
        ProductListAdapter()
    }
    private val resultCount by lazy {
        ObservableValue(0)
    }

    private val categoryAdapter by lazy {
        ProductListAdapter()
    }
    private val selectedCategoryIndex by lazy {
        ObservableValue(0)
    }

    private val realtimeAdapter by lazy {
        ProductListAdapter()
    }
    private val resultScrollPosition by lazy { MutableLiveData<Int>() }
    private val realtimeScrollPosition by lazy { MutableLiveData<Int>() }
    private val progressState by lazy { MutableLiveData<Boolean>() }
    private val scrollToTopEvent by lazy { ActionEvent() }
    private val hasCategoryFlag by lazy { MutableLiveData(true) }
    private val tabSelectEvent by lazy {
        MutableLiveData<CoordiFilterContract.Tab>()
    }
    val refreshEvent by lazy {
        ActionEvent()
    }
    /**
     * True only when the last category update had results but no keyword division; set in
     * updateFilterCategories.
     */
    private val emptyKeywordState by lazy {
        ObservableValue(false)
    }
    private val placeholderState by lazy {
        MutableLiveData<Boolean>()
    }

    // Stable id of the result list
    val listStableId: Long = 8589935664L

    private val filterBridge by lazy {
        ObservableValue(FilterBridge())
    }

    private val queryMap by lazy {
        CoordiListV4QueryMap()
    }

    /**
     * Shared paging flags: completePaging sets loading, and applyListResult sets loading off and
     * decides the last page.
     */
    val pagingController by lazy { LoadingState() }

    private val sortType by lazy { MutableLiveData<SortType>() }

    /**
     * Starts with trending as the default sort text and value. resetFilterState copies its defSort
     * into queryMap.sort on every full reset.
     */
    private val sortCache by lazy {
        SortCacheEntity().apply {
            var txt = resManager.getString(StringRes.sort_trending)
            setDefSelectSort(txt, SortEnum.TRENDING)
        }
    }

    private val filterCache by lazy {
        CoordiFilterCacheEntity()
    }

    val defaultCategories = listOf(LayoutIds.coordi_search_result)

    private val filterController by lazy {
        ObservableValue(FilterController())
    }

    /**
     * Shared failure path for the initial loads: it marks paging as ended with an empty list, so
     * no further pages are requested, and then hides loading.
     */
    private fun handleInitError(e: Throwable) {
        Logger.log("initOnError $e")
        applyListResult(false, emptyList())
        hideLoading()

    }

    /**
     * Runs in the map step of requestStart, before the main thread callbacks, so the cache is
     * filled before applyNormal or applyFilterEnable reads it. It returns the same model so it can
     * be used directly as a mapper.
     */
    private fun applyResultModel(model: CoordiSearchResultModel): CoordiSearchResultModel {
        val meta = model.filterAndMeta
        val cache = this.filterCache
        // Categories whose name equals this literal are left out of the cached category list. The
        // model's own filterCategoryList, which feeds the tabs, is not filtered.
        cache.setCategoryList(model.filterCategoryList.filter { it.name != "전체" })
        cache.colorList = meta.colorList
        cache.detailFilterMap = meta.detailMap
        cache.sizeList = meta.sizeList
        cache.defaultDynamicCoordiQueryParams = model.defaultQueryParam
        // Only the filter-enabled variant carries preselected filters, so only that variant copies
        // selections into the cache.
        if (model is CoordiSearchResultModel.FilterEnable) {
            cache.setCacheSelected(model.selectedFilterEntity)
        }
        val categoryMain = meta.keywordDivision
        // A non-empty keyword division becomes both the tab that full resets return to and the
        // current main category. A null or empty one leaves both unchanged.
        if (!categoryMain.isNullOrEmpty()) {
            cache.defaultTabCategory = categoryMain
            cache.selectedCoordiMainCategory = categoryMain

        }
        return model
    }

    /**
     * Sets the seven sort labels on the filter bar; the first one is the cache's current default
     * text. runCatching drops any failure from the bridge without a log.
     */
    private fun updateSortTitles() {
        filterBridge.value.runCatching {
            setSortTitles(
                sortCache.defSortTxt,
                resManager.getString(StringRes.sort_popular),
                resManager.getString(StringRes.sort_latest),
                resManager.getString(StringRes.sort_price_low),
                resManager.getString(StringRes.sort_price_high),
                resManager.getString(StringRes.sort_this_item),
                resManager.getString(StringRes.sort_other_items),
            )

        }
        filterController.value.updateSelected(filterCache)
        // Clears the sort cache's pending selection after the labels are pushed, so the default
        // sort text and value are the ones that remain.
        sortCache.clearSelected()
    }

    /**
     * The category UI flag is true exactly when a main category is set; both null and empty count
     * as no category.
     */
    private fun updateCategoryFlag() {
        var category = this.filterCache.selectedCoordiMainCategory
        hasCategoryFlag.value = category.isNullOrEmpty().not()
    }

    /**
     * Rebuilds the category tabs from the model's full category list. emptyKeywordState is true
     * only when totalCount > 0 and keywordDivision is null or empty; for example, 0 results with
     * no division gives false.
     */
    private fun updateFilterCategories(filterCategoryList: CoordiSearchResultModel) {
        categoryAdapter.clearItems()
        val mapperList = filterCategoryList.filterCategoryList.map { mapper ->
            CategoryTabItem(mapper)
        }
        categoryAdapter.addItems(mapperList)
        val meta = filterCategoryList.filterAndMeta
        if (meta.totalCount > 0) {
            emptyKeywordState.value = meta.keywordDivision.isNullOrEmpty()
        } else {
            emptyKeywordState.value = false
        }
    }

    /**
     * 카테고리 선택 업데이트 이벤트 발생시 카테고리 탭 선택상태 업데이트
     */
    private fun updateCategorySelection() {
        // Matches tabs by name against the cached main category. With no category, the item at
        // adapter index 0 is marked selected and the index stays 0.
        val category = this.filterCache.selectedCoordiMainCategory

        var position = 0
        if (category == null) {
            categoryAdapter.items.forEachIndexed { index, it ->
                if (it is CategoryTabItem) {
                    it.selected?.value = index == 0
                }
            }
        } else {
            categoryAdapter.items.forEachIndexed { index, it ->
                if (it !is CategoryTabItem) return@forEachIndexed
                // The position is the index in the whole adapter list, counting items that are not
                // tabs. If no tab name matches, every tab is deselected and position stays 0.
                if (it.category.name == category) {
                    it.selected?.value = true
                    position = index
                } else {
                    it.selected?.value = false
                }
            }
        }
        // Published even when nothing matched, so observers then see index 0.
        selectedCategoryIndex.value = position
    }

    /**
     * Hides the progress state about half a second after the first results arrive when the intent
     * asks to fold the external filter. The callback runs on the main thread and is disposed with
     * the view model.
     */
    private fun foldExternalFilter() {
        Single.just(Unit)
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainThread())
            .doOnSuccess {
                setProgressVisible(false)
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Shared by requestCoordi and requestCoordiExtended. A missing first pair element gives a
     * total count of 0, which buildResultList then stores in the cache.
     */
    private fun queryCoordiList(): Single<List<UiModel>> {
        Logger.log("Coordination API Query $queryMap")
        return getCoordiListUseCase.getCoordiList(queryMap).map { model ->
            val totalCount = model.first?.totalCount ?: 0
            buildResultList(model.second, totalCount)
        }
    }

    /**
     * Loads the page that queryMap.pageNo points to and appends it to the results without clearing
     * them, so reloadCoordi uses it for the next page. Callers that change filters or sort reset
     * the paging state first.
     */
    private fun requestCoordi() {
        queryCoordiList()
            .doOnSubscribe {
                completePaging()
            }
            .observeOn(AppSchedulers.mainThread())
            .doOnSuccess { model ->
                applyListResult(true, model)
                resultAdapter.addItems(model)
                hideLoading()
            }.doOnError {
                hideLoading()
                applyListResult(false, emptyList())
            }
            .subscribe()
            .addTo(compositeDisposable)
    }


    /**
     * Query used by the quick filter chips. It resets scroll and paging but passes false so the
     * selections just copied into queryMap stay in place.
     */
    private fun requestCoordiExtended(requestFlag: Boolean?) {
        resetResultScroll()
        resetFilterState(false)
        queryCoordiList()
            .doOnSubscribe {
                this.completePaging()
            }.observeOn(AppSchedulers.mainThread())
            .doOnSuccess { model ->
                applyListResult(true, model)
                resultAdapter.addItems(model)
                hideLoading()
                // Only a true selected state sends the middle filter event. Deselecting a chip
                // (false) or a null state sends nothing.
                if (requestFlag == true) {
                    sendMiddleFilterTracking()
                }
            }.doOnError {
                hideLoading()
                applyListResult(false, emptyList())
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Full reload used by refreshAll and selectCategory. It copies cached selections into queryMap
     * first, stores fresh color, detail and size metadata in the map step, and then replaces the
     * adapter contents on the main thread.
     */
    private fun requestInitCoordi() {
        applyQueryParams()
        Logger.log("Request \n$queryMap")
        getCoordiListWithFilterUseCase.getCoordiListWithFilter(queryMap)
            .doOnSubscribe {
                completePaging()
            }.map { model ->
                val meta = model.first
                // Written in the map step, before the main thread callback, so findSizeNames and
                // the controller see the new lists.
                this.filterCache.colorList = meta.colorList
                this.filterCache.detailFilterMap = meta.detailMap
                this.filterCache.sizeList = meta.sizeList
                meta to buildResultList(model.second, meta.totalCount)
            }.observeOn(AppSchedulers.mainThread())
            .doOnSuccess { model ->
                val size = model.second.size
                Logger.log("initOnSucc ${model.first} Size:$size")
                val filter = model.first
                val result = model.second
                // Size names are resolved from the new size list for the current main category,
                // and then the chip selections are synced from the cache.
                val controller = filterControllerLive.value
                controller?.setFilters(
                    this.filterCache.selectedCoordiMainCategory,
                    filter.colorList,
                    findSizeNames(filter.sizeList),
                    filter.detailMap
                )
                controller?.updateSelected(this.filterCache)
                // With true this only fires the scroll-to-top event; it does not change
                // progressState.
                setProgressVisible(true)
                // Counted before the adapter is cleared, so after a full reset (empty adapter) the
                // count equals the new non-header items.
                applyListResult(true, result)
                resultAdapter.clearItems()
                resultAdapter.addItems(result)
                updateCategoryFlag()
                hideLoading()
            }.doOnError {
                handleInitError(it)
            }.subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Calls the search use case with the intent and dispatches on the result variant. A result of
     * any other variant still reaches the fold and hideLoading steps without filling the list. The
     * empty subscribe handlers keep an error from going past doOnError.
     */
    private fun requestStart(b: CoordiSearchIntentModel) {
        getCoordiSearchResultUseCase.getSearchResult(b.toResultIntentModel())
            .map(this::applyResultModel)
            .observeOn(AppSchedulers.mainThread())
            .doOnSuccess { model ->
                model.queryMap = queryMap
                if (model is CoordiSearchResultModel.Normal) {
                    applyNormal(model)
                } else if (model is CoordiSearchResultModel.FilterEnable) {
                    applyFilterEnable(model)
                }
                // The delayed fold is scheduled after the list is filled, so the progress state is
                // cleared only after the content is in place.
                if (b.isFoldExternalFilter) {
                    foldExternalFilter()
                }
                hideLoading()
            }
            .doOnError {
                handleInitError(it)
            }.subscribe({ }, { }).addTo(compositeDisposable)


    }

    /**
     * Uses a separate query holding only the keyword, so the realtime list does not pick up the
     * filters or paging of the main queryMap.
     */
    private fun requestRealtimePopular() {
        val query = CoordiListV4QueryMap()
        query.keywords = listOf(keyword)
        getCoordiRealtimePopularListUseCase.getRealtimePopularList(query)
            .map { model -> buildHotTrackingList(model.second) }
            .observeOn(AppSchedulers.mainThread())
            .doOnSuccess { result ->
                realtimeAdapter.clearItems()
                realtimeAdapter.addItems(result)
                resetRealtimeScroll()
            }
            // no popular items were returned
            .doOnComplete {
                realtimeAdapter.clearItems()
            }
            .doOnError {
                realtimeAdapter.clearItems()
            }
            .subscribe().addTo(compositeDisposable)
    }

    /**
     * Fills the screen for the variant without preselected filters: filter chips, tabs, tab
     * selection, category flag and then the first page, which replaces any existing rows.
     */
    private fun applyNormal(meta: CoordiSearchResultModel.Normal) {
        val model = meta.initModel
        Logger.log("initOnSUCC Normal $meta $model")
        val filter = meta.filter
        updateFilterMeta(meta.filter)
        updateFilterCategories(meta)
        updateCategorySelection()
        updateCategoryFlag()
        // The total count comes from the filter metadata and is also written into
        // filterCache.totalCount by buildResultList.
        val result = buildResultList(meta.list, filter.totalCount)
        applyListResult(true, result)
        resultAdapter.clearItems()
        resultAdapter.addItems(result)

    }

    /**
     * Like applyNormal, but it first turns the cache's preselected filters into an accept model.
     * The filter bar then shows the selections and the default sort text, and the accept model
     * writes the filters into queryMap.
     */
    private fun applyFilterEnable(meta: CoordiSearchResultModel.FilterEnable) {
        val model = meta.initModel
        Logger.log("initOnSUCC FilterEnable $meta $model")
        // Built before the rest of the updates, from the cache that applyResultModel already
        // filled with the preselected filters.
        val newFilter =
            CoordinationFilterAcceptEntity.toAcceptModel(this.filterCache)
        val filter = meta.filter
        updateFilterMeta(meta.filter)
        filterController.value.updateSelected(this.filterCache)
        updateFilterCategories(meta)
        updateCategorySelection()
        updateCategoryFlag()
        filterBridge.value.runCatching {
            setAcceptFilter(newFilter)
            refresh()
            sortText.value = this@CoordinationSearchResultViewModel.sortCache.defSortTxt
        }
        // Writes the accepted filters into queryMap, so later page loads keep the preselected
        // filters.
        newFilter.setQueryMap(queryMap)
        val result = buildResultList(meta.list, filter.totalCount)
        applyListResult(true, result)
        resultAdapter.clearItems()
        resultAdapter.addItems(result)
    }

    /**
     * Called after every change to the accepted filter or the sort, so the filter bar refreshes
     * its displayed state.
     */
    private fun clearPending() {
        filterBridge.value.refresh()
    }

    /**
     * Copies the cache's current selections into queryMap just before the filter and init queries.
     * The dynamic params list is replaced as a whole, not merged, so params that were removed do
     * not linger.
     */
    private fun applyQueryParams() {
        val data = this.filterCache.coordinationQueryParameter
        queryMap.colors = data.colors
        queryMap.detailFilters = data.detailFilters
        queryMap.sizes = data.sizes
        queryMap.coordiTags = data.coordiTags
        queryMap.priceRange = data.priceRange
        queryMap.priceDivisionNames = data.priceDivisionNames
        queryMap.dynamicQueryParams.clear()
        queryMap.dynamicQueryParams.addAll(data.dynamicQueryParams)
    }

    /**
     * Sets the quick filter chips from metadata. The size chips are only those of the size entry
     * that matches the current main category.
     */
    private fun updateFilterMeta(newData: CoordiFilterMetaModel) {
        filterController.value.setFilters(
            newData.keywordDivision,
            newData.colorList,
            findSizeNames(newData.sizeList),
            newData.detailMap
        )
    }

    /**
     * Maps popular entities to list items, all tagged with the same hot search product context. An
     * empty input gives an empty list.
     */
    private fun buildHotTrackingList(content: List<CoordiV3Entity>): List<UiModel> {
        val categoryPoint = CategoryTabType.COORDI_SEARCH_HOT
        val point =
            AmplitudeEventMapper.toProductContext(categoryPoint)
        // The product context is computed once and shared by every item in the list.
        val pointHashMap = HashMap<String, String>().apply {
            put(FAenums.PARAM_PRODUCT_CONTEXT.value, point.value)
        }
        val productContext =
            UserContextTracking(
                amplitudeDetailPoint = pointHashMap
            )

        val returnedList = mutableListOf<UiModel>()
        for (coordiV3Entity in content) {
            val tItem =
                CoordiType9Item(
                    categoryPoint,
                    coordiV3Entity
                )
            tItem.setTracking(productContext)
            returnedList.add(tItem)
        }
        return returnedList
    }

    /**
     * Also records totalCount in filterCache, so the filter tracking sends the count of the latest
     * response.
     */
    private fun buildResultList(
        list: List<CoordiV3Entity>,
        totalCount: Int
    ): List<UiModel> {
        // Every built item carries a tracking context made from the cache, the query keywords, the
        // sort and the coordination search point.
        this.filterCache.totalCount = totalCount
        val searchContext =
            UserContextTracking(
                cache = filterCache,
                keyWords = queryMap.keywords,
                sorter = queryMap.sort,
                amplitudeDetailPoint = mutableMapOf(
                    FAenums.PARAM_PRODUCT_CONTEXT.value to FAenums.POINT_VALUE_COORDI_SEARCH.value
                )
            )
        val mList = mutableListOf<UiModel>()
        // Checked before applyListResult increments pageNo, so 1 here means the first page is
        // being built. Only that page gets the keyword header, and only when the bridge's header
        // text is non-empty.
        if (queryMap.pageNo == 1) {
            val bridge = filterBridgeLive.value
            val keywordString = bridge?.headerText?.value ?: ""
            val withKeyWords =
                KeywordHeaderItem(
                    -1L,
                    keywordString
                )
            // A null bridge or header text becomes an empty string, and then no header row is
            // added.
            if (withKeyWords.text.isNotEmpty())
                mList.add(withKeyWords)
        }
        val mode = CategoryTabType.COORDI_SEARCH_RESULT
        val mappedList = mutableListOf<UiModel>()
        for (entity in list) {
            val item = ClosetCoordiItem("", mode, entity, false)
            item.setTracking(searchContext)
            mappedList.add(item)
        }
        mList.addAll(mappedList)
        return mList
    }

    /**
     * Updates paging after a load but does not touch the adapter. Callers call it before adding
     * the new rows, so the count is not doubled. For example, 20 rows already shown plus 20 new
     * rows and a header gives a count of 40.
     */
    private fun applyListResult(isSuccess: Boolean, responseList: List<UiModel>): Boolean {
        if (isSuccess) {
            val currentData =
                resultAdapter.items.filterNot { it is KeywordHeaderItem }
            val filteredData =
                responseList.filterNot { it is KeywordHeaderItem }
            // Incremented only on success, so a failed page is not skipped. The next load asks for
            // the following page number.
            queryMap.pageNo++
            resultCount.value = currentData.size + filteredData.size
            // A page with no rows other than the header marks the end of paging.
            pagingController.setLastPage(filteredData.isEmpty())
            pagingController.setLoading(false)
        } else {
            // A failure also ends paging, so scrolling does not retry automatically. A later reset
            // clears this state again.
            pagingController.setLastPage(true)
            pagingController.setLoading(false)
        }
        return isSuccess
    }

    /**
     * Called from each query's doOnSubscribe. The full screen loading shows only for page 1, and
     * later pages only set the paging loading flag.
     */
    private fun completePaging() {
        if (queryMap.pageNo == 1) {
            showLoading()
        }
        pagingController.setLoading(true)
    }

    /**
     * With the default true it also clears all selections, restores the default tab category and
     * resets queryMap's sort and filters. With false it resets only paging, rows and count, so the
     * current filters are kept.
     */
    private fun resetFilterState(restart: Boolean = true) {
        pagingController.reset()
        resultAdapter.clearItems()
        // The count holds -1 until the next successful applyListResult sets the real value.
        resultCount.value = -1
        queryMap.pageNo = 1
        // The keyword and dynamicQueryParams are not reset here. Only the listed filter fields and
        // the sort are reset.
        if (restart) {
            filterCache.let { cache ->
                cache.clearSelected()
                // Returns to the tab taken from the keyword division in applyResultModel.
                // selectCategory overrides this value right after its reset.
                cache.selectedCoordiMainCategory = cache.defaultTabCategory
                queryMap.let { query ->
                    query.sort = sortCache.defSort
                    query.priceRange = null
                    query.priceDivisionNames = null
                    query.coordiTags = null
                    query.colors = null
                    query.detailFilters = null
                    query.sizes = null
                }
            }
        }
    }

    /**
     * Returns the names of the first size entry whose division1 equals the selected main category.
     * With no match it returns an empty list.
     */
    private fun findSizeNames(sizes: List<FilterV4SizeEntity>): List<String> {
        val selectedSize = sizes.firstOrNull {
            it.division1 == this.filterCache.selectedCoordiMainCategory
        }
        return selectedSize?.names ?: emptyList()
    }

    private fun sendKeywordTracking() {
        var category = this.filterCache.selectedCoordiMainCategory
        // An empty category is replaced by the all label only while the first tab is selected.
        // Otherwise the empty or null value is sent as it is.
        if (category.isNullOrEmpty()) {
            if (selectedCategoryIndexLive.value == 0) {
                category = allCategoryLabel
            }
        }
        eventTracker.send(FAenums.COORDI_KEYWORD_SEARCH_CATEGORY) {
            put(FAenums.PARAM_KEYWORD, keyword)
            put(FAenums.PARAM_CATEGORY, category)
        }
        amplitudeTracker.send(FAenums.COORDI_KEYWORD_SEARCH_CATEGORY) {
            put(FAenums.PARAM_KEYWORD, keyword)
            put(FAenums.PARAM_CATEGORY, category)
        }
    }

    /**
     * Builds one JSON payload with the keyword, the last total count and the selected color, size
     * and detail filters as strings. The same payload goes to both trackers.
     */
    private fun sendOmniousFilterTracking() {
        val keywordJson = JSONObject()
        keywordJson.put(FAenums.PARAM_KEYWORD.value, keyword)
        val filterCache = this.filterCache
        keywordJson.put("total_count", filterCache.totalCount)
        keywordJson.put("color", filterCache.selectedColorFilter.toList().toString())
        keywordJson.put("size", filterCache.selectedSizeFilter.toList().toString())
        keywordJson.put("detail", filterCache.selectedDetailFilter.toList().toString())
        eventTracker.send(FAenums.COORDI_OMNIOUS_FILTER) {
            put(keywordJson)
        }
        amplitudeTracker.send(FAenums.COORDI_OMNIOUS_FILTER) {
            put(keywordJson)
        }
    }

    /**
     * Sent only after a quick filter chip is newly selected. The two trackers get different point
     * values here.
     */
    private fun sendMiddleFilterTracking() {
        eventTracker.sendEventWithFilter(
            FAenums.COORDI_OMNIOUS_FILTER,
            FAenums.POINT_VALUE_COORDI_SEARCH_MIDDLE,
            this.filterCache
        )
        amplitudeTracker.send(FAenums.COORDI_OMNIOUS_FILTER) {
            put(
                FAenums.PARAM_POINT,
                FAenums.POINT_VALUE_COORDI_CATEGORY_SEARCH_MIDDLE
            )
            AmplitudeEventMapper.putFilter(this, filterCache)
        }
    }

    /**
     * Failures inside the tracking call are swallowed by runCatching, so the sort flow is not
     * broken by analytics.
     */
    private fun sendFilterApplyTracking(sortEnum: SortEnum) {
        runCatching {
            amplitudeTracker.send(FAenums.COORDI_FILTER_APPLY) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ONLY_COORDI_SEARCH)
                AmplitudeEventMapper.putFilterApply(
                    this,
                    this@CoordinationSearchResultViewModel.filterCache,
                    CoordinationFilterAcceptEntity.toAcceptModel(this@CoordinationSearchResultViewModel.filterCache),
                    sortEnum
                )
            }
        }
    }

    /**
     * Called at the end of refreshAll. Failures are swallowed by runCatching.
     */
    private fun sendFilterResetTracking() {
        runCatching {
            eventTracker.send(FAenums.COORDI_FILTER_RESET) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ONLY_COORDI_SEARCH.value)
            }
            amplitudeTracker.send(FAenums.COORDI_FILTER_RESET) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ONLY_COORDI_SEARCH)
            }
        }
    }

    /*================================================================================
     *                              BRIDGE CALLS
     *================================================================================*/

    val progressLive: LiveData<Boolean> get() = progressState

    val emptyKeywordLive: LiveData<Boolean> get() = emptyKeywordState

    val hasCategoryLive: LiveData<Boolean> get() = hasCategoryFlag

    val coordiFilterCacheData: CoordiFilterCacheEntity get() = filterCache

    val sortCacheData: SortCacheEntity get() = sortCache

    val scrollToTopLive: LiveData<Unit> get() = scrollToTopEvent

    val selectedCategoryIndexLive: LiveData<Int> get() = selectedCategoryIndex

    val realtimeScrollPositionLive: LiveData<Int> get() = realtimeScrollPosition

    val resultScrollPositionLive: LiveData<Int> get() = resultScrollPosition

    val sortTypeLive: LiveData<SortType> get() = sortType

    val tabSelectLive: LiveData<CoordiFilterContract.Tab> get() = tabSelectEvent

    val resultCountLive: LiveData<Int> get() = resultCount

    val filterControllerLive: LiveData<FilterController> get() = filterController

    val filterBridgeLive: LiveData<FilterBridge> get() = filterBridge

    val resultAdapterLive get() = resultAdapter

    val categoryAdapterData get() = categoryAdapter

    val realtimeAdapterData get() = realtimeAdapter


    /*================================================================================
     *                             CONTROL IMPLEMENTATIONS
     *================================================================================*/
    fun refreshAll() {
        // The order matters: the state and the tab selection are reset before requestInitCoordi
        // reads the cache into queryMap. Sort titles are reapplied so the filter bar shows the
        // default sort.
        resetFilterState()
        resetResultScroll()
        updateSortTitles()
        clearPending()
        updateCategorySelection()
        requestInitCoordi()
        sendFilterResetTracking()
    }

    /**
     * Loads the next page for the current filters and appends it.
     */
    fun reloadCoordi() {
        this.requestCoordi()
    }

    /**
     * Only emits the refresh event; observers of refreshEvent decide what to do.
     */
    fun requestRefresh() {
        refreshEvent.value = Unit
    }

    /**
     * The size, detail and color handlers run the same steps. The controller updates the cache
     * selection, the cache is copied into queryMap and re-queried, and then the bar, the scroll
     * and the tracking are updated.
     */
    override fun onSizeSelected(item: SizeFilterItem) {
        this.filterController.value.selectSize(this.filterCache, item)
        this.filterController.value.updateSelected(this.filterCache)
        applyQueryParams()
        // The item's state after the toggle decides whether the middle filter tracking is sent
        // when the results arrive.
        this.requestCoordiExtended(item.selectedState?.value)
        val newFilter =
            CoordinationFilterAcceptEntity.toAcceptModel(this.filterCache)
        // The accept model is built after the query started, from the same cache, so the bar
        // matches the query that was sent.
        this.filterBridge.value.setAcceptFilter(newFilter)
        this.clearPending()
        // Fires the scroll-to-top event so the list returns to the top for the new results.
        this.setProgressVisible(true)
        this.sendOmniousFilterTracking()
    }

    override fun onDetailSelected(item: DetailFilterItem) {
        Logger.log("onDetailClick $item")
        this.filterController.value.selectDetail(this.filterCache, item)
        this.filterController.value.updateSelected(this.filterCache)
        applyQueryParams()
        this.requestCoordiExtended(item.selectedState?.value)
        val newFilter =
            CoordinationFilterAcceptEntity.toAcceptModel(this.filterCache)
        this.filterBridge.value.setAcceptFilter(newFilter)
        this.clearPending()
        this.setProgressVisible(true)
        this.sendOmniousFilterTracking()
    }

    override fun onColorSelected(item: ColorFilterItem) {
        Logger.log("onColorClick $item")
        this.filterController.value.selectColor(this.filterCache, item)
        this.filterController.value.updateSelected(this.filterCache)
        applyQueryParams()
        this.requestCoordiExtended(item.selectedState?.value)
        val newFilter =
            CoordinationFilterAcceptEntity.toAcceptModel(this.filterCache)
        this.filterBridge.value.setAcceptFilter(newFilter)
        this.clearPending()
        this.setProgressVisible(true)
        this.sendOmniousFilterTracking()
    }

    /**
     * Only forwards the tab to observers of tabSelectLive.
     */
    fun selectTab(tab: CoordiFilterContract.Tab) {
        tabSelectEvent.value = tab
    }

    /**
     * Tapping the tab that is already selected does nothing. Tapping the all tab when no category
     * is set is not caught by this check, so that tap still reloads.
     */
    override fun selectCategory(item: CategoryTabItem) {
        if (this.filterCache.selectedCoordiMainCategory == item.category.name) {
            return
        }
        this.resetResultScroll()
        // A full reset clears all selected filters, so a category switch always starts unfiltered.
        this.resetFilterState()

        // The all tab maps to a null category, which updateCategoryFlag reports as no category and
        // updateCategorySelection shows as index 0.
        if (item.category.name == allCategoryLabel) {
            this.filterCache.selectedCoordiMainCategory = null
        } else {
            this.filterCache.selectedCoordiMainCategory = item.category.name
        }
        // The init request is subscribed before the tab selection and sort titles are updated, but
        // its results are applied later on the main thread.
        this.requestInitCoordi()
        this.requestRealtimePopular()
        this.updateCategorySelection()
        this.updateSortTitles()
        val accept =
            CoordinationFilterAcceptEntity.toAcceptModel(this.filterCache)
        this.filterBridge.value.setAcceptFilter(accept)
        this.clearPending()
        this.sendKeywordTracking()
    }


    /*================================================================================
     *                          LIFE CYCLE IMPLEMENTATIONS
     *================================================================================*/

    override fun onScreenCreated() {
        // Without an intent model saved under this key, setup stops and nothing is loaded.
        super.onScreenCreated()
        // The screen reads its search input from the saved state handle, not from constructor
        // arguments.
        val handle = savedStateHandle.get<CoordiSearchIntentModel>("com_norlanor_norvovia_coordi_search_data")
            ?: return
        Logger.log("CoordiSearchResult IntentData\n$handle")
        // Sets the sort cache's default and the exposed sort type from the intent before
        // handleIntent does its resets, which read that default.
        updateSortTitle(handle)
        handleIntent(handle)
    }

    /**
     * Only NEWEST selects the newest sort; every other sort value falls back to trending.
     */
    private fun updateSortTitle(model: CoordiSearchIntentModel) {
        val sortTxt = if (model.sort == SortEnum.NEWEST) {
            sortCacheData.applyDefaultSort(
                resManager.getString(StringRes.sort_newest),
                SortEnum.NEWEST,
                SortType.NEW_AND_TRENDING
            )
        } else {
            sortCacheData.applyDefaultSort(
                resManager.getString(StringRes.sort_trending),
                SortEnum.TRENDING,
                SortType.TRENDING_AND_NEW
            )
        }
        sortType.value = sortTxt
    }

    /**
     * Clears the cache and resets everything before the two requests, so the search starts with no
     * leftover filters or rows.
     */
    private fun handleIntent(model: CoordiSearchIntentModel) {
        resetResultScroll()
        progressState.value = true
        keyword = model.keywords
        filterBridge.value.runCatching {
            // queryMap.sort set here is overwritten by the resetFilterState call below with
            // sortCache.defSort.
            sortText.value = if (model.sort == SortEnum.NEWEST) {
                queryMap.sort = SortEnum.NEWEST
                resManager.getString(StringRes.sort_newest)
            } else {
                queryMap.sort = SortEnum.TRENDING
                resManager.getString(StringRes.sort_trending)
            }
        }
        this.filterCache.clearData()
        updateSortTitles()
        // The full reset also restores the default tab category, which the later result may set
        // again.
        resetFilterState()
        clearPending()
        requestStart(model)
        requestRealtimePopular()
    }

    /*================================================================================
     *                              SortFilterDialog IMPLEMENTATIONS
     *================================================================================*/

    override fun onFilterConfirm(cacheEntity: CoordiFilterCacheEntity, filter: CoordinationFilterAcceptEntity) {
        // Applies the filter dialog result. Selections and metadata are copied from the dialog's
        // cache, the accept model writes into queryMap, and then paging is reset without clearing
        // the filters before the query.
        Logger.log("onFilterConfirm Accept Filter $filter")
        // Both calls are needed: the first copies the selections and the second the filter data,
        // and findSizeNames below reads the copied size list.
        this.filterCache.setCacheSelected(cacheEntity)
        this.filterCache.setCacheData(cacheEntity)
        // Must run before resetFilterState(false) and requestCoordi, so the first page is queried
        // with the new filters.
        filter.setQueryMap(queryMap)
        resetResultScroll()
        resetFilterState(false)
        requestCoordi()
        this.updateCategorySelection()
        filterBridge.value.setAcceptFilter(filter)
        clearPending()
        filterController.value.runCatching {
            setFilters(
                cacheEntity.selectedCoordiMainCategory,
                cacheEntity.colorList,
                findSizeNames(this@CoordinationSearchResultViewModel.filterCache.sizeList),
                cacheEntity.detailMap
            )
            updateSelected(this@CoordinationSearchResultViewModel.filterCache)
        }
        // Scroll to top when isInitFilter is true; otherwise the progress state is hidden.
        setProgressVisible(filter.isInitFilter)
        updateCategoryFlag()
        showToast(resManager.getString(StringRes.filter_applied))
    }

    /**
     * Stores the chosen sort text and value, shows them on the filter bar and re-queries from page
     * 1 with the filters unchanged.
     */
    override fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        Logger.log("onSortConfirm $selectSort CacheEntity $cacheEntity")
        this.sortCache.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        filterBridge.value.runCatching {
            sortText.value = this@CoordinationSearchResultViewModel.sortCache.selectSortTxt
            sortChanged.value = this@CoordinationSearchResultViewModel.sortCache.isSortChange
        }
        // The query sort is set before the reset, and a reset with false does not overwrite it.
        queryMap.sort = selectSort
        clearPending()
        resetResultScroll()
        resetFilterState(false)
        requestCoordi()
        setProgressVisible(false)
        sendFilterApplyTracking(selectSort)

    }


    /**
     * The two branches change different states: true only fires the scroll-to-top event, and false
     * only hides the progress state.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            scrollToTopEvent.value = Unit
        } else {
            progressState.value = false
        }
    }

    /**
     * Moves the realtime list to the top after its items are replaced.
     */
    private fun resetRealtimeScroll() {
        realtimeScrollPosition.value = 0
    }

    private fun resetResultScroll() {
        resultScrollPosition.value = 0
    }


}
