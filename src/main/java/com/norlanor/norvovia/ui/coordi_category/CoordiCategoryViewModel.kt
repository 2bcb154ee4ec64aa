/*
 * Runs the coordination category screen. It loads the category tree together with the first page
 * of coordination items. It reloads the list when the user picks a main or sub category, a sort,
 * or a filter, and it pages further results on demand. Every request path shares one mutable query
 * map (page number, sort, dynamic keyword params, filter fields) and one filter cache entity, so
 * each entry point first resets or rewrites them, then subscribes to a request whose success
 * handler appends items and calls applyResult to advance the page. Results reach the view through
 * LiveData and list holders, and most user actions also send analytics events.
 */
package com.norlanor.norvovia.ui.coordi_category

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import basket.GetBasketCountUseCase
import categoryitem.MainCategoryItem
import categoryitem.TitleItem
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.ui.CoordiFilterMetaModel
import com.norvovia.model.ui.coordi_category_search.CoordiCategorySearchIntentModel
import com.norvovia.model.ui.coordi_category_search.CoordiCategorySearchResultModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.ui.coordi_filter.CoordiFilterDialog
import com.norlanor.norvovia.ui.coordi_search.CoordinationSearchActivity
import core.AccountManager
import com.norlanor.norvovia.R
import ye.ResourceManager as ResManager
import usecase.GetCoordiListUseCase
import usecase.GetCoordiListWithFilterUseCase
import usecase.GetCoordiRealtimePopularListUseCase
import coordicategory.GetCoordiCategorySearchUseCase
import filterbar.FilterBarModel
import filterview.ColorFilterModel
import filterview.CoordiFilterPresenter
import filterview.DetailFilterModel
import filterview.ExternalSizeFilterModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.text.ParseException
import oe.OnCreatedToResumed
import uh.CategoryItem
import listitem.CoordiItem
import listitem.ListItem
import listitem.PopularCoordiItem
import pe.ProductListAdapter as ListLiveData
import pe.ObservableValue as NonNullLiveData
import pe.ActionEvent as SingleLiveEvent
import ef.SchedulerProvider as RxTransformers
import screen.ProductContextType
import wi.SortSelection as SortDialog
import timber.log.Timber
import tracker.TrackingHelper
import uikit.createSortLabel
import state.CategoryUiState
import ng.LoadingState as PagingState
import uimodel.SortLabelType

/**
 * Receives sort and filter dialog confirmations through onSortConfirm and onFilterConfirm. The
 * category clicks and the color, detail and size chip clicks arrive as overrides. All
 * subscriptions are added to compositeDisposable so they end with the view model.
 */
class CoordiCategoryViewModel(
    private val resManager: ResManager,
    private val accountManager: AccountManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getCoordiListUseCase: GetCoordiListUseCase,
    private val getCoordiRealtimePopularListUseCase: GetCoordiRealtimePopularListUseCase,
    private val getCoordiListWithFilterUseCase: GetCoordiListWithFilterUseCase,
    private val getCoordiCategorySearchUseCase: GetCoordiCategorySearchUseCase,
) : ActivityViewModel(),
    SortDialog.Listener,
    CoordiFilterDialog.Listener {

    /**
     * Query param of the current sub category. resetQuery re-adds it as the only dynamic param
     * after a full reset, and reqRealtimePopular uses it as the popular-list keyword. It is set by
     * reqInitCategory and replaced by selectSubCategory.
     */
    private var defaultKeyword: String? = null

    //region ========== Data Binding ==========

    private val pageNoLive by lazy { MutableLiveData<Int>() }
    /**
     * resetPageNo only ever writes 0 here; the page number that is actually sent to the server
     * lives in queryMap.pageNo.
     */
    val pageNoData: LiveData<Int> get() = pageNoLive

    private val cartCountLive by lazy { NonNullLiveData(0) }
    val cartCount: LiveData<Int> get() = cartCountLive

    /**
     * Main result list. Every load path clears or appends to it. When the first page has keyword
     * text, it starts with one TitleItem.
     */
    private val coordiListData by lazy { ListLiveData<ListItem>() }
    val coordiList: ListLiveData<ListItem> get() = coordiListData

    /**
     * Number of non-title items currently in coordiList. resetQuery sets it to -1 and leaves it
     * there until applyResult writes the real count.
     */
    private val coordiListCountLive by lazy { NonNullLiveData(0) }
    val coordiListCount: LiveData<Int> get() = coordiListCountLive

    /**
     * Filled from the category search result and read by selectSubCategory, which looks entries up
     * by main category name.
     */
    private val categoryMap by lazy { HashMap<String, TabCategoryEntity>() }

    private val subCategoryListLive by lazy { MutableLiveData<CategoryUiState>() }
    val subCategoryList: LiveData<CategoryUiState> get() = subCategoryListLive

    private val mainCategoryListLive by lazy { MutableLiveData<CategoryUiState>() }
    val mainCategoryList: LiveData<CategoryUiState> get() = mainCategoryListLive

    private val mainCategoryLive by lazy { MutableLiveData<TabCategoryEntity?>() }
    val mainCategory: LiveData<TabCategoryEntity?> get() = mainCategoryLive

    private val subCategoryLive by lazy { MutableLiveData<TabCategoryEntity?>() }
    val subCategory: LiveData<TabCategoryEntity?> get() = subCategoryLive

    /**
     * Realtime popular items shown beside the main list. It is filled on first load and refilled
     * or cleared by reqRealtimePopular after a category change.
     */
    private val popularCoordiListData by lazy { ListLiveData<ListItem>() }
    val popularCoordiList: ListLiveData<ListItem> get() = popularCoordiListData

    /**
     * Filter bar state: sort text, sort-changed flag, filter labels and the keyword text that
     * buildCoordiItems uses as the title row.
     */
    private val sortFilterBarLive by lazy { NonNullLiveData(FilterBarModel()) }
    val sortFilterBar: LiveData<FilterBarModel> get() = sortFilterBarLive

    /**
     * Expanded state of the category filter panel. onFilterToggle flips it; closeFilterState only
     * ever sets it false.
     */
    val filterState by lazy { NonNullLiveData(false) }

    private val loadingProgressLive by lazy { NonNullLiveData(false) }
    val loadingProgress: LiveData<Boolean> get() = loadingProgressLive

    private val sortLabelLive by lazy { MutableLiveData<SortLabelType>() }
    val sortLabel: LiveData<SortLabelType> get() = sortLabelLive

    /**
     * Single query object shared by every list request. Fields written here persist across calls
     * until resetQuery or a filter/sort handler overwrites them.
     */
    private val queryMap by lazy { CoordiListV4QueryMap() }

    /**
     * Tracks in-flight loading and last-page state for paging. onLoadStart sets loading;
     * applyResult clears it and decides whether more pages exist.
     */
    val pagingState by lazy { PagingState() }

    val listId: Long = 8589935664L

    /**
     * Holds the selected and default sort. resetQuery with clearFilter restores defSort from it.
     */
    private val sortCache by lazy { SortCacheEntity() }
    val sortCacheEntity: SortCacheEntity get() = sortCache

    val refreshTrigger by lazy { SingleLiveEvent<Unit>() }

    /**
     * Filter metadata (colors, sizes, detail map) and the user's selections. The presenter and the
     * tracking helpers read it, so it must be updated before they are.
     */
    private val filterCache by lazy { CoordiFilterCacheEntity() }
    val filterCacheEntity: CoordiFilterCacheEntity get() = filterCache

    private val selectedTabLive by lazy { MutableLiveData<CoordiFilterDialog.Tab>() }
    val selectedTab: LiveData<CoordiFilterDialog.Tab> get() = selectedTabLive

    private val filterPresenterLive by lazy { NonNullLiveData(CoordiFilterPresenter()) }
    val filterPresenter: LiveData<CoordiFilterPresenter> get() = filterPresenterLive

    private val filterVisibleLive by lazy { SingleLiveEvent<Unit>() }
    val filterVisible: LiveData<Unit> get() = filterVisibleLive

    /**
     * Set true by category clicks and false by setFilterVisible(false).
     */
    private val filterInitialLive by lazy { MutableLiveData<Boolean>() }
    val filterInitial: LiveData<Boolean> get() = filterInitialLive

    /**
     * False while the screen starts, true once onCategorySearchSuccess has published the first
     * results.
     */
    private val initialLoadingLive by lazy { NonNullLiveData(false) }
    val initialLoading: LiveData<Boolean> get() = initialLoadingLive

    val categoryList = listOf(R.string.coordi_category_tab)

    /**
     * Writes only when the panel is open, so observers see no redundant false.
     */
    fun closeFilterState() {
        if (filterState.value) {
            filterState.value = false
        }
    }

    /**
     * Applies a new sort while keeping the active filters, reloads from page 1 and records the
     * sort choice for tracking.
     */
    override fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        Timber.d("onSortConfirm $selectSort CacheEntity $cacheEntity")
        sortCache.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        // Errors while updating the bar are swallowed, so a failure here does not stop the reload
        // below.
        sortFilterBarLive.value.runCatching {
            sortText.value = sortCache.selectSortTxt
            sortChanged.value = sortCache.isSortChange
        }
        queryMap.sort = selectSort
        // clearFilter = false keeps the filter params in queryMap and only resets paging, the list
        // and the count.
        resetQuery(false)
        resetPageNo()
        clearFilterLoading()
        reqCoordiList()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                // resetQuery already cleared the list, but a late page-1 response would otherwise
                // append onto stale rows.
                if (queryMap.pageNo == 1) {
                    coordiListData.clear()
                }
                coordiListData.addAll(it)
                hideLoading()
                setLoading(false)
                applyResult(true, it)
            }
            .doOnError {
                setLoading(false)
                applyResult(false, emptyList())
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)
        // Passing false fires no visibility event; it only sets filterInitial to false.
        setFilterVisible(false)
        sendSortTracking(selectSort)
    }

    fun onTabSelected(tab: CoordiFilterDialog.Tab) {
        selectedTabLive.value = tab
    }

    /**
     * The two branches are asymmetric: true emits a one-shot show event, while false leaves
     * filterVisible untouched and marks filterInitial false.
     */
    private fun setFilterVisible(visible: Boolean) {
        if (visible) {
            filterVisibleLive.value = Unit
        } else {
            filterInitialLive.value = false
        }
    }

    private fun resetPageNo() {
        pageNoLive.value = 0
    }

    fun onRefreshTrigger() {
        refreshTrigger.value = Unit
    }

    //endregion

    //region ========== Lifecycle ==========

    @Throws(ParseException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()

        // Reset so observers see the false to true transition that onCategorySearchSuccess
        // triggers.
        initialLoadingLive.value = false
        val savedStateHandle = savedStateHandle
        // A missing extra becomes an empty string, and the category search then receives "" for
        // that level.
        val coordiMain = (savedStateHandle.get<Any>("com_norlanor_norvovia_intent_coordi_category") ?: "") as String
        val coordiSub = (savedStateHandle.get<Any>("com_norlanor_norvovia_intent_coordi_sub_category") ?: "") as String
        initSortLabel()
        reqInitCategory(coordiMain, coordiSub)
    }

    private fun initSortLabel() {
        // Builds the sort label from the cached sort, with the trending string and
        // SortEnum.TRENDING as the default.
        val label = createSortLabel(sortCacheEntity, resManager.getString(R.string.sort_trending),
            SortEnum.TRENDING, SortLabelType.TRENDING_AND_NEW)
        sortLabelLive.value = label
    }

    private fun reqInitCategory(coordiMain: String, coordiSub: String) {
        val model = CoordiCategorySearchIntentModel(coordiMain, coordiSub)
        // The map step runs before the success callback and seeds queryMap, the filter cache,
        // categoryMap and defaultKeyword, so later reloads start from the searched category.
        getCoordiCategorySearchUseCase.execute(model)
            .map {
                it.setDefaultQueryParams(queryMap)
                it.setFilterCacheData(filterCacheEntity)
                categoryMap.putAll(it.categoryMap)
                defaultKeyword = it.getSubCategory()?.queryParams
                it
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess { onCategorySearchSuccess(it) }
            .doOnError { emitUnit() }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun onCategorySearchSuccess(result: CoordiCategorySearchResultModel) {
        Timber.d("SUCC $result")
        // Resets the filter bar and presenter before the new category data is shown.
        resetFilterState()
        val mainCategory = result.getMainCategory()
        val subCategory = result.getSubCategory()
        mainCategoryLive.value = mainCategory
        subCategoryLive.value = subCategory
        // A null index selects position 0. For example, a main category with no index highlights
        // the first tab.
        mainCategoryListLive.value = CategoryUiState(mainCategory.index ?: 0, result.getMainCategoryNameList().map {
            MainCategoryItem(it)
        })
        subCategoryListLive.value = CategoryUiState(subCategory?.index ?: 0, result.getChildCategoryList().map {
            CategoryItem(it.name)
        })

        // Size names come from findSizeNames, which matches on the main category that
        // setFilterCacheData stored in the cache during map.
        filterPresenterLive.value.init(
            mainCategory.name,
            filterCacheEntity.colorList,
            findSizeNames(result.filter.sizeList),
            filterCacheEntity.detailFilterMap
        )

        // Also stores totalCount in the filter cache. applyResult then advances queryMap.pageNo,
        // so the next onLoadPage requests the following page.
        val updateItems = buildCoordiItems(result.list, result.filter.totalCount)
        coordiListData.clear()
        coordiListData.addAll(updateItems)
        applyResult(true, updateItems)

        popularCoordiListData.clear()
        popularCoordiListData.addAll(buildPopularItems(result.popularList))
        hideLoading()
        setLoading(false)
        // Set last, after both lists and the loading flags are in place.
        initialLoadingLive.value = true
    }

    /**
     * Returns the names of the size group whose division1 equals the selected main category. For
     * example, groups with division1 "A" and "B" and a selection of "B" give B's names; no match
     * gives an empty list.
     */
    private fun findSizeNames(sizeList: List<FilterV4SizeEntity>): List<String> {
        val mainCategory = filterCacheEntity.selectedCoordiMainCategory
        val items = sizeList.find { it.division1 == mainCategory }
        return items?.names ?: emptyList()
    }

    private fun onLoadStart() {
        // The full-screen loader appears only for a first-page load; later pages mark only
        // pagingState as loading.
        if (queryMap.pageNo == 1) {
            showLoading()
            setLoading(true)
        }
        pagingState.setLoading(true)
    }

    private fun clearFilterLoading() {
        sortFilterBarLive.value.close()
    }

    /**
     * LiveData.setValue must be called on the main thread, so calls from other threads go through
     * postValue instead.
     */
    private fun setLoading(z: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingProgressLive.value = z
        } else {
            loadingProgressLive.postValue(z)
        }
    }

    /**
     * Copies the dialog's selections into the shared cache, writes them into queryMap and reloads
     * from page 1. It then syncs the filter bar and presenter and shows a confirmation message.
     */
    override fun onFilterConfirm(cacheEntity: CoordiFilterCacheEntity, filter: CoordinationFilterAcceptEntity) {
        Timber.d("onFilterConfirm Accept Filter $filter")
        filterCacheEntity.setCacheSelected(cacheEntity)
        filterCacheEntity.setCacheData(cacheEntity)
        // Must come before resetQuery(false) and reqCoordiList so the request carries the new
        // filter params.
        filter.setQueryMap(queryMap)
        resetPageNo()
        resetQuery(false)
        reqCoordiList()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                // resetQuery already emptied the list, so appending here yields only the new
                // results.
                coordiListData.addAll(it)
                applyResult(true, it)
                hideLoading()
                setLoading(false)
            }
            .doOnError {
                hideLoading()
                setLoading(false)
                applyResult(false, emptyList())
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)
        sortFilterBarLive.value.setFilter(filter)
        clearFilterLoading()
        // The presenter is re-initialised from the dialog's selections, with sizes taken from the
        // shared cache; failures are swallowed.
        filterPresenterLive.value.runCatching {
            init(
                cacheEntity.selectedCoordiMainCategory,
                cacheEntity.colorList,
                findSizeNames(filterCacheEntity.sizeList),
                cacheEntity.detailFilterMap
            )
            update(filterCacheEntity)
        }
        // Whether the visibility event fires depends on the filter's isInitFilter value.
        setFilterVisible(filter.isInitFilter)
        postMessage(resManager.getString(R.string.filter_applied))
    }

    fun onClearFilter() {
        Timber.d("DefaultKeyword $defaultKeyword")
        // A full reset drops all filters, restores the default sort and keeps only defaultKeyword
        // as a dynamic param.
        resetQuery()
        resetPageNo()
        setFilterVisible(true)
        resetFilterState()
        clearFilterLoading()
        // Refetches the filter metadata together with the list, because the cache selections were
        // cleared.
        reqInitCoordiFilter()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                onInitSuccess(it.first, it.second)
            }
            .doOnError {
                onInitError(it)
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)
        sendFilterResetTracking()
    }

    private fun sendFilterResetTracking() {
        runCatching {
            val event = FAenums.COORDI_FILTER_RESET
            analyticsManager.send(event) { }
            amplitudeManager.send(event) { }
        }
    }

    // Puts the filter bar back to its default labels and drops the selected sort.
    private fun resetFilterState() {
        sortFilterBarLive.value.runCatching {
            reset(
                sortCache.defSortTxt,
                resManager.getString(R.string.filter_label_price),
                resManager.getString(R.string.filter_label_price_division),
                resManager.getString(R.string.filter_label_tag),
                resManager.getString(R.string.filter_label_color),
                resManager.getString(R.string.filter_label_detail),
                resManager.getString(R.string.filter_label_size)
            )
        }
        // Pushes the current cache state to the presenter, then drops the selected sort in the
        // sort cache.
        filterPresenterLive.value.update(filterCacheEntity)
        sortCache.clearSelected()
    }

    /**
     * When logged out the count is set to 0 without a request. Request errors are ignored and
     * leave the previous count in place.
     */
    @OnCreatedToResumed
    fun reqCartCount() {
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                .compose(RxTransformers.applySingleSchedulers())
                .subscribe(
                    { cartCountLive.value = it },
                    { }
                )
                .addTo(compositeDisposable)
        } else {
            cartCountLive.value = 0
        }
    }

    override fun onColorClick(model: ColorFilterModel) {
        // Each chip click follows the same order: toggle the selection in the cache, refresh the
        // presenter, derive the accept model from the cache, write it to the bar and to queryMap,
        // then reload.
        val p = filterPresenter.value ?: return
        Timber.d("onColorClick $model")
        p.selectColor(filterCacheEntity, model)
        p.update(filterCacheEntity)
        val acceptEntity = CoordinationFilterAcceptEntity.toAcceptModel(filterCacheEntity)
        sortFilterBarLive.value.setFilter(acceptEntity)
        clearFilterLoading()
        acceptEntity.setQueryMap(queryMap)
        // Filter tracking is sent only when the clicked model's selected value is true.
        reqCoordiExtra(model.selected?.value)
        // This resets only pageNoLive; the request just started already uses queryMap.pageNo.
        resetPageNo()
        setFilterVisible(true)
    }

    override fun onDetailClick(model: DetailFilterModel) {
        val p = filterPresenter.value ?: return
        Timber.d("onDetailClick $model")
        p.selectDetail(filterCacheEntity, model)
        p.update(filterCacheEntity)
        val acceptEntity = CoordinationFilterAcceptEntity.toAcceptModel(filterCacheEntity)
        sortFilterBarLive.value.setFilter(acceptEntity)
        clearFilterLoading()
        acceptEntity.setQueryMap(queryMap)
        reqCoordiExtra(model.selected?.value)
        resetPageNo()
        setFilterVisible(true)
    }

    override fun onExternalSizeClick(model: ExternalSizeFilterModel) {
        val p = filterPresenter.value ?: return
        Timber.d("onExternalSizeClick $model")
        p.selectSize(filterCacheEntity, model)
        p.update(filterCacheEntity)
        val acceptEntity = CoordinationFilterAcceptEntity.toAcceptModel(filterCacheEntity)
        sortFilterBarLive.value.setFilter(acceptEntity)
        clearFilterLoading()
        acceptEntity.setQueryMap(queryMap)
        reqCoordiExtra(model.selected?.value)
        resetPageNo()
        setFilterVisible(true)
    }

    /**
     * Reloads from page 1 while keeping the filter params just written to queryMap. withoutFilter
     * is true only when tracking should be sent after success.
     */
    private fun reqCoordiExtra(withoutFilter: Boolean?) {
        resetQuery(false)
        reqCoordiList()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                if (queryMap.pageNo == 1) {
                    coordiListData.clear()
                }
                coordiListData.addAll(it)
                hideLoading()
                setLoading(false)
                applyResult(true, it)
                if (withoutFilter == true) {
                    sendFilterTracking()
                }
            }
            .doOnError {
                hideLoading()
                setLoading(false)
                applyResult(false, emptyList())
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    // Clears the list and paging; with clearFilter the applied filters and sort are dropped as well.
    private fun resetQuery(clearFilter: Boolean = true) {
        pagingState.reset()
        coordiListData.clear()
        // -1 marks the count as unknown until applyResult sets the real number.
        coordiListCountLive.value = -1
        queryMap.pageNo = 1
        if (clearFilter) {
            queryMap.dynamicQueryParams.clear()
            // After a full reset the sub category keyword is the only dynamic param. For example,
            // defaultKeyword "x" leaves dynamicQueryParams equal to ["x"].
            defaultKeyword?.let { queryMap.dynamicQueryParams.add(it) }
            queryMap.sort = sortCache.defSort
            queryMap.priceRange = null
            queryMap.priceDivisionNames = null
            queryMap.coordiTags = null
            queryMap.colors = null
            queryMap.detailFilters = null
            queryMap.sizes = null
            filterCacheEntity.clearSelected()
        }
    }

    private fun sendFilterTracking() {
        val event = FAenums.COORDI_OMNIOUS_FILTER
        // Both analytics sinks receive the current filter cache, so they reflect the selection
        // that was just requested.
        analyticsManager.send(event, FAenums.POINT_VALUE_COORDI_CTG_MIDDLE, filterCacheEntity)
        amplitudeManager.send(event) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_CATEGORY_SEARCH_MIDDLE)
            TrackingHelper.putFilter(this, filterCacheEntity)
        }
    }

    private fun sendSortTracking(selectSort: SortEnum) {
        // Failures while building or sending the event are swallowed.
        runCatching {
            amplitudeManager.send(FAenums.COORDI_FILTER_APPLY) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_COORDI_CATEGORY_SEARCH)
                TrackingHelper.putFilterApply(
                    this,
                    filterCacheEntity,
                    CoordinationFilterAcceptEntity.toAcceptModel(filterCacheEntity),
                    selectSort
                )
            }
        }
    }

    private fun selectSubCategory(mainCategory: String, subCategory: String) {
        // Unknown main categories, or ones with null children, return early and leave mainCategory
        // unchanged.
        val categoryEntity = categoryMap[mainCategory] ?: return
        val childList = categoryEntity.childs ?: return
        mainCategoryLive.value = categoryEntity

        // Matches the sub category by name. An empty name or an empty child list selects nothing,
        // and the tab index then falls back to 0.
        val selectedSubCategory = if (childList.isNotEmpty() && subCategory.isNotEmpty()) {
            childList.find { it.name == subCategory }
        } else {
            null
        }

        subCategoryListLive.value = CategoryUiState(selectedSubCategory?.index ?: 0, childList.map {
            CategoryItem(it.name)
        })

        subCategoryLive.value = selectedSubCategory

        // Falls back to the first child's params. For example, children [A (q="x"), B (q="y")]
        // with no match give "x", and that becomes the new defaultKeyword.
        val queryParams = selectedSubCategory?.queryParams ?: childList.getOrNull(0)?.queryParams
        defaultKeyword = queryParams
        // Clears the cached filter data because filter metadata belongs to the previous category;
        // reqInitCoordiFilter refetches it.
        filterCacheEntity.clearData()
        filterCacheEntity.defaultDynamicCoordiQueryParams = queryParams
        queryMap.dynamicQueryParams.clear()
        // An empty or null param leaves dynamicQueryParams empty rather than adding a blank entry.
        if (!queryParams.isNullOrEmpty()) {
            queryMap.dynamicQueryParams.add(queryParams)
        }
    }

    private fun reqInitCoordiFilter(): Single<Pair<CoordiFilterMetaModel, List<ListItem>>> {
        Timber.d("Request \n$queryMap")
        // Returns the filter metadata paired with the built first-page items; callers decide how
        // to publish them.
        return getCoordiListWithFilterUseCase.execute(queryMap)
            .map {
                val filters = it.first
                filterCacheEntity.colorList = filters.colorList
                filterCacheEntity.detailFilterMap = filters.detailMap
                filterCacheEntity.sizeList = filters.sizeList
                // keywordDivision becomes both the default tab and the selected main category, and
                // findSizeNames later matches sizes against it.
                filterCacheEntity.defaultTabCategory = filters.keywordDivision
                filterCacheEntity.selectedCoordiMainCategory = filters.keywordDivision
                filters to buildCoordiItems(it.second, filters.totalCount)
            }
            .compose(RxTransformers.applySingleMergeIO())
    }

    private fun onInitSuccess(
        meta: CoordiFilterMetaModel,
        result: List<ListItem>
    ) {
        Timber.d("initOnSuccess $meta  ${result.size}")

        // findSizeNames reads selectedCoordiMainCategory, which the map in reqInitCoordiFilter has
        // just set to keywordDivision.
        filterPresenterLive.value.init(
            meta.keywordDivision,
            meta.colorList,
            findSizeNames(meta.sizeList),
            meta.detailMap
        )

        val mainCategoryName = mainCategory.value?.name
        // Narrows the cached size list to the single group for the current main category, or to
        // nothing when none matches.
        val size = meta.sizeList.find { it.division1 == mainCategoryName }
        if (size != null) {
            filterCacheEntity.sizeList = listOf(size)
        } else {
            filterCacheEntity.sizeList = emptyList()
        }
        coordiListData.clear()
        coordiListData.addAll(result)
        applyResult(true, result)
        setLoading(false)
        hideLoading()
    }

    private fun onInitError(e: Throwable) {
        Timber.d("initOnError $e")
        applyResult(false, emptyList())
        setLoading(false)
        hideLoading()
    }

    // Advances paging after a load; title rows are not counted as items.
    private fun applyResult(isSuccess: Boolean, responseList: List<ListItem>): Boolean {
        if (isSuccess) {
            // TitleItem rows are excluded so the count and the last-page check see only real
            // results.
            val currentItems = coordiList.items.filter { it !is TitleItem }
            val responseItems = responseList.filter { it !is TitleItem }
            // Incremented after every successful load. For example, page 1 with 20 items leaves
            // pageNo at 2 and a count of 20.
            queryMap.pageNo++
            coordiListCountLive.value = currentItems.size
            // An empty page (title only or no rows) ends paging. For example, a response of one
            // TitleItem marks the last page.
            pagingState.setLastPage(responseItems.isEmpty())
            pagingState.setLoading(false)
        } else {
            // A failed load also ends paging, so the list stops asking for more until a reset.
            pagingState.setLastPage(true)
            pagingState.setLoading(false)
        }
        return isSuccess
    }

    private fun buildCoordiItems(
        result: List<CoordiV3Entity>,
        totalCount: Int
    ): List<ListItem> {
        // Side effect: the filter cache's totalCount is updated on every build, not only on the
        // first page.
        filterCacheEntity.totalCount = totalCount
        val screen = ProductContextType.COORDI_CATEGORY
        val setEnum = TrackingHelper.toProductContext(screen)
        val mainCategory = mainCategory.value?.name ?: ""
        val subCategory = subCategory.value?.name ?: ""
        val userTrack = UserContextTracking(
            filterCacheEntity,
            sort = queryMap.sort,
            division = mainCategory to subCategory,
            amplitudeDetailPoint = hashMapOf(FAenums.PARAM_PRODUCT_CONTEXT.value to setEnum.value)
        )
        val items = ArrayList<ListItem>()
        // Reads queryMap.pageNo before applyResult increments it, so the title row appears only in
        // the first page's items.
        if (queryMap.pageNo == 1) {
            val title = TitleItem(-1L, sortFilterBar.value?.keywordText?.value ?: "")
            if (title.text.isNotEmpty()) {
                items.add(title)
            }
        }
        val coordiItems = result.mapTo(ArrayList<ListItem>()) {
            // Each item gets the shared tracking context carrying the current filter cache, sort
            // and main/sub category names.
            CoordiItem("", screen, it, false).apply {
                setTracking(userTrack)
            }
        }
        items.addAll(coordiItems)
        return items
    }

    private fun reqCoordiList(): Single<List<ListItem>> {
        Timber.d("Coordination API Query $queryMap")
        return getCoordiListUseCase.execute(queryMap)
            .map {
                // A missing header gives a total count of 0.
                val totalCount = it.first?.totalCount ?: 0
                buildCoordiItems(it.second, totalCount)
            }
    }

    private fun reqRealtimePopular(keyword: String?) {
        val query = CoordiListV4QueryMap()
        // Only a non-empty keyword triggers a request. Any other keyword clears the popular list.
        if (!keyword.isNullOrEmpty()) {
            query.dynamicQueryParams.add(keyword)
            // Converted to a Maybe; if it completes without a value, the popular list is cleared,
            // and the same happens on error.
            getCoordiRealtimePopularListUseCase.execute(query).toMaybe()
                .map {
                    buildPopularItems(it.second)
                }
                .compose(RxTransformers.applySchedulers<List<ListItem>>())
                .doOnSuccess {
                    popularCoordiListData.clear()
                    popularCoordiListData.addAll(it)
                }
                .doOnComplete { popularCoordiListData.clear() }
                .doOnError { popularCoordiListData.clear() }
                .subscribe({ }, { Timber.e(it) })
                .addTo(compositeDisposable)
            return
        }
        // Clears the popular list through the scheduler chain rather than directly.
        Single.just(Unit)
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess { popularCoordiListData.clear() }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun buildPopularItems(result: List<CoordiV3Entity>): List<ListItem> {
        val screen = ProductContextType.COORDI_CATEGORY_HOT
        val setEnum = TrackingHelper.toProductContext(screen)
        val extras = HashMap<String, String>().apply {
            put(FAenums.PARAM_PRODUCT_CONTEXT.value, setEnum.value)
        }
        val userTrack = UserContextTracking(
            amplitudeDetailPoint = extras
        )
        // Popular items carry only the product-context tracking, without filter or sort data.
        return result.mapTo(ArrayList<ListItem>()) {
            PopularCoordiItem(screen, it).apply {
                setTracking(userTrack)
            }
        }
    }

    //endregion

    fun onBackClick() {
        // Emits the same unit event used when the category search fails.
        emitUnit()
    }

    fun onSearchClick() {
        // REORDER_TO_FRONT brings an existing instance of the search activity forward instead of
        // stacking a new one.
        postResult(ActivityIntents.Builder(CoordinationSearchActivity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        val event = FAenums.COORDI_SEARCH_CLICK
        analyticsManager.send(event) { }
        amplitudeManager.send(event) { }
    }

    fun onBasketClick() {
        postResult(ActivityIntents.Builder(BasketV2Activity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        analyticsManager.send(FAenums.VIEW_CART) { }
        amplitudeManager.send(FAenums.CART_CLICK) { }
    }

    fun onFilterToggle() {
        val state = mainCategoryList.value
        // Toggles only once main categories are loaded and non-empty; before that, clicks are
        // ignored.
        if (state != null && state.categories.isNotEmpty()) {
            filterState.value = !filterState.value
        }
    }

    override fun onMainCategoryClick(item: MainCategoryItem) {
        // Re-clicking the current main category does nothing, which avoids a reload.
        if (item.text == mainCategory.value?.name) {
            return
        }
        closeFilterState()
        filterInitialLive.value = true
        // resetQuery re-adds the old defaultKeyword, so selectSubCategory must run after it to
        // replace the dynamic params with the new category's keyword.
        resetQuery()
        resetPageNo()
        // Passes the current sub category name, so a child of the new main category with the same
        // name stays selected; otherwise the first child's params are used.
        selectSubCategory(item.text, subCategory.value?.name ?: "")
        resetFilterState()
        clearFilterLoading()
        reqInitCoordiFilter()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                onInitSuccess(it.first, it.second)
            }
            .doOnError {
                onInitError(it)
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)

        // Runs after selectSubCategory so it uses the new category's keyword.
        reqRealtimePopular(defaultKeyword)
        val event = FAenums.COORDI_CATEGORY_CLICK
        analyticsManager.send(event) { }
        amplitudeManager.send(event) { }
    }

    override fun onSubCategoryClick(name: String) {
        // Same flow as a main category click, except the filter panel is left as it is.
        if (name == subCategory.value?.name) {
            return
        }
        filterInitialLive.value = true
        resetQuery()
        resetPageNo()
        selectSubCategory(mainCategory.value?.name ?: "", name)
        resetFilterState()
        clearFilterLoading()
        reqInitCoordiFilter()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                onInitSuccess(it.first, it.second)
            }
            .doOnError {
                onInitError(it)
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)

        reqRealtimePopular(defaultKeyword)
        val event = FAenums.COORDI_CATEGORY_SUB_CLICK
        analyticsManager.send(event) { }
        amplitudeManager.send(event) { }
    }

    fun onLoadPage() {
        // Requests the page held in queryMap.pageNo. applyResult advances it after success, and a
        // failure marks the last page.
        reqCoordiList()
            .doOnSubscribe {
                onLoadStart()
            }
            .compose(RxTransformers.applySingleSchedulers())
            .doOnSuccess {
                if (queryMap.pageNo == 1) {
                    coordiListData.clear()
                }
                coordiListData.addAll(it)
                hideLoading()
                setLoading(false)
                applyResult(true, it)
            }
            .doOnError {
                setLoading(false)
                applyResult(false, emptyList())
            }
            .subscribe({ }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }
}
