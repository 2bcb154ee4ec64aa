/*
 * Drives a paged product list for a closet detail screen, filtered by selected keywords and
 * colors, a brand toggle, a price filter and a sort option. All of this state flows into one
 * shared query map: requestProducts calls prepareQuery to copy the current state in, runs the use
 * case, maps the result into list rows and then calls applyProducts to advance the page. Sort
 * dialog and filter sheet callbacks first update sortCacheState or filterCacheState, then call
 * resetAndRequest so the list reloads from page 1. The reset methods differ in scope: resetAll
 * also clears the query map and sends no request, while resetFiltersAndTrack and toggleBrandFilter
 * reload and send analytics.
 */
package com.norlanor.norvovia.ui.closet_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.norlanor.norvovia.models.closet.SelectClosetModel
import ef.SchedulerProvider
import ng.LoadingState
import ng.SortOption
import ng.SortSource
import org.json.JSONObject
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import pf.ProductFilterSheet
import qg.ClosetEmptyItem
import qg.ClosetHeaderItem
import qg.ClosetProductFilterState
import re.CategoryTabType
import util.ActivityLauncher
import com.norlanor.norvovia.R.layout as LayoutIds
import item.CouponProductItem
import uj.FilterSheet
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.R
import ye.ResourceManager
import io.reactivex.rxkotlin.addTo

/**
 * Holds one ProductListV4QueryMap that every request reuses; its pageNo goes back to 1 in
 * resetPaging and moves forward only after a successful load.
 */
class ClosetDetailProductTabViewModel(
    private val resManager: ResourceManager,
    private val getProductListV4WithMetaUseCase: GetProductsUseCase<ProductListV4QueryMap>
) : FragmentViewModel(), SortDialog.Listener, FilterSheet.Listener {


    /**
     * One-shot events raised by onTabSelected and onResetPage for the UI to observe.
     */
    private val tabSelectState: ActionEvent<TabItem> by lazy { ActionEvent<TabItem>() }
    private val resetPageState: ActionEvent<Unit> by lazy { ActionEvent<Unit>() }

    private val selectedTabState: ObservableValue<Int> by lazy { ObservableValue(0) }

    val selectedTabIndex
        get() = selectedTabState

    /**
     * Set to -1 by resetPaging and to 0 by setSelectedInfo when the selection is empty; otherwise
     * applyProducts sets it after each successful page.
     */
    private val productCountState by lazy { ObservableValue<Int>(-1) }
    private val productListState: ProductListAdapter by lazy { ProductListAdapter() }
    private val selectedClosetLiveState by lazy { MutableLiveData<Any>() }
    /**
     * The chosen closet model; selectedClosetLabel reads its category, or its division when there
     * is no category, for the header row.
     */
    private val selectedClosetState by lazy { MutableLiveData<SelectClosetModel>() }
    val layoutIds = listOf(LayoutIds.product_item)
    val productAdapter: ProductListAdapter
        get() = productListState

    val selectedClosetLiveData: LiveData<Any>
        get() = selectedClosetLiveState

    /**
     * Starts as TRENDING with the recent label, the same value resetSort restores.
     */
    private val sortOptionState by lazy {
        ObservableValue(
            SortOption(
                SortEnum.TRENDING,
                R.string.product_order_recent
            )
        )
    }

    val sortOptionLive: LiveData<SortOption>
        get() = sortOptionState

    private val sortOptions = listOf(
        SortOption(SortEnum.NEWEST, R.string.product_order_newest),
        SortOption(SortEnum.TRENDING, R.string.product_order_recent),
        SortOption(SortEnum.RISING, R.string.product_order_hot),
        SortOption(SortEnum.CHEAP, R.string.product_order_low_price),
        SortOption(SortEnum.EXPENSIVE, R.string.product_order_high_price)
    )

    val sortOptionList
        get() = sortOptions

    val tabSelect: ActionEvent<TabItem>
        get() = tabSelectState

    val resetPage: ActionEvent<Unit>
        get() = resetPageState

    /**
     * When true, prepareQuery sets storeGroup to BRAND on the query and in the filter cache.
     */
    private val brandToggleState: ObservableValue<Boolean> by lazy { ObservableValue(false) }
    val brandToggle: ObservableValue<Boolean>
        get() = brandToggleState

    private val filterSheetState by lazy { ObservableValue(ProductFilterSheet()) }
    val filterSheetLive: LiveData<ProductFilterSheet>
        get() = filterSheetState

    /**
     * Filled by setSelectedInfo; prepareQuery copies it into the query and updateFilterQuery joins
     * it into the filter cache's fixed data, as it does for colors below.
     */
    private val coordiRecommendKeywords = ArrayList<String>()
    private val colors = ArrayList<String>()

    private val sortCacheState: SortCacheEntity by lazy { SortCacheEntity() }
    val sortCacheEntity: SortCacheEntity
        get() = sortCacheState

    private val filterCacheState: ProductFilterCacheEntity by lazy { ProductFilterCacheEntity() }
    val filterCacheEntity: ProductFilterCacheEntity
        get() = filterCacheState

    private val queryMapState: ProductListV4QueryMap by lazy { ProductListV4QueryMap() }

    /**
     * Restores TRENDING, passes the cache and label to ActivityLauncher.showSortDialog, relabels
     * the filter sheet and finally clears the sort cache selection.
     */
    private fun resetSort() {
        with(SortEnum.TRENDING) {
            sortOptionState.value = SortOption(this, R.string.product_order_recent)
            ActivityLauncher.showSortDialog(
                sortCacheState,
                resManager.getString(sortOptionState.value.labelRes),
                this,
                SortSource.DEFAULT
            )
            // Any exception from the cast or the sheet calls is swallowed, so clearSelected below
            // still runs.
            runCatching {
                with(filterSheetState.value as ProductFilterSheet) {
                    setSortLabels(
                        sortCacheState.defSortTxt,
                        resManager.getString(R.string.product_notice),
                        resManager.getString(R.string.product_main_high_list),
                        resManager.getString(R.string.product_create_date),
                        resManager.getString(R.string.product_create_date2)
                    )
                    applyFilterSheet(false)
                }
            }

            sortCacheState.clearSelected()
        }
    }

    private val loadingState: LoadingState by lazy { LoadingState() }
    val loadingStateInfo
        get() = loadingState

    private fun clearFilterSheet() {
        with(filterSheetState.value as ProductFilterSheet) {
            reset()
        }
    }

    /**
     * Clears the query map first, so the resetPaging call at the end is what sets pageNo back to
     * 1; no request is sent here.
     */
    fun resetAll() {
        queryMapState.clear()
        resetFilters()
        resetSort()
        clearFilterSheet()
        resetPaging()
    }

    /**
     * storeGroup is cleared here, but prepareQuery sets it again from brandToggle before the next
     * request.
     */
    fun resetFilters() {

        queryMapState.storeGroup = null
        brandToggle.value = false

        queryMapState.minPrice = null
        queryMapState.maxPrice = null
        filterCacheState.clearSelected()
        updateFilterQuery()
        resetPaging()
    }

    /**
     * Page 1 is what makes the next response build the header and filter rows again.
     */
    private fun resetPaging() {

        loadingState.reset()

        productListState.clear()
        productCountState.value = -1
        queryMapState.pageNo = 1
    }

    /**
     * Unlike resetAll, this keeps the other query map fields, reloads right away and sends a reset
     * event.
     */
    fun resetFiltersAndTrack() {
        resetFilters()
        resetSort()
        clearFilterSheet()
        resetAndRequest()
        trackFilterReset()
    }

    /**
     * Turning the toggle also drops the price range, filter selections and sort, then reloads page
     * 1; trackBrandFilter sends an event only when the toggle has just been turned on.
     */
    fun toggleBrandFilter(model: ClosetProductFilterState) {
        brandToggle.value = !brandToggle.value
        queryMapState.run {
            minPrice = null
            maxPrice = null
        }
        filterCacheState.clearSelected()
        updateFilterQuery()
        resetPaging()
        resetSort()
        clearFilterSheet()
        resetAndRequest()
        trackBrandFilter()
    }

    /**
     * Loads the page at the current pageNo, which applyProducts moved forward after the last
     * success.
     */
    fun onLoadPage() {
        Logger.debug("onLoadPage() page = ${queryMapState.pageNo}")

        requestProducts()
    }

    fun onTabSelected(tab: TabItem) {
        tabSelect.value = tab
    }

    fun onResetPage() {
        resetPage.value = Unit
    }

    private fun resetAndRequest() {
        resetPaging()
        requestProducts()
    }

    /**
     * doOnSubscribe sets the loading flag; the map step runs before observeOn, and only the
     * subscriber callbacks run on the main thread.
     */
    fun requestProducts() {
        prepareQuery()

        Logger.debug("reqProducts] Query : $queryMapState")

        getProductListV4WithMetaUseCase.execute(queryMapState, true)
            .doOnSubscribe { loadingState.setLoading(true) }
            .map { pair ->
                val items = ArrayList<Any>()
                val queryMap = queryMapState

                // Only page 1 gets the header and brand filter rows, and only page 1 uses the
                // metadata in pair.first to set the price limit.
                if (queryMap.pageNo == 1) {
                    items.add(ClosetHeaderItem(selectedClosetLabel(), selectInfoLabel()))
                    items.add(
                        ClosetProductFilterState().apply {
                            // The row gets this view model's brandToggle observable itself, not a
                            // snapshot of its value.
                            brandToggle = this@ClosetDetailProductTabViewModel.brandToggle
                        }
                    )

                    pair.first?.run {
                        filterCacheState.setLimitMaxPrice(maxPrice)
                    }
                }

                val productItems = pair.second.map {
                    CouponProductItem(
                        CategoryTabType.PRD_CLOSET_MORE,
                        it
                    )
                }.apply {
                    items.addAll(this)
                    // With 0 products on page 1 the rows are header, filter row and one empty row;
                    // with 3 products they are header, filter row and 3 product rows.
                    if (queryMapState.pageNo == 1 && this.isEmpty()) {
                        items.add(ClosetEmptyItem())
                    }
                }

                // Returns all rows plus the product rows alone, so applyProducts counts products
                // and not header or empty rows.
                items to productItems
            }
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({
                // applyProducts runs before setItems, so the count adds this page's products to
                // the adapter's item count before it is replaced; 22 rows plus 20 products gives
                // 42.
                applyProducts(true, it.second)
                productListState.setItems(it.first)
            }, {
                // On failure pageNo is left as it was, so the next onLoadPage asks for the same
                // page.
                applyProducts(false, emptyList())
            }).addTo(compositeDisposable)
    }

    /**
     * Saves the accepted selection in the filter cache, gives the filter to the sheet, then resets
     * the sheet and reloads page 1 with a message and an event.
     */
    override fun onFilterApplied(
        cacheEntity: ProductFilterCacheEntity,
        filter: ProductFilterAcceptEntity
    ) {
        filterCacheState.run {
            setCacheSelected(cacheEntity)
            setCacheData(cacheEntity)
        }

        with(filterSheetState.value as ProductFilterSheet) {
            setAcceptFilter(filter)
        }
        clearFilterSheet()

        // Writes the filter's values into the shared query map; prepareQuery then overwrites only
        // keywords, colors, storeGroup and sort.
        filter.setQueryMap(queryMapState)
        resetAndRequest()
        postMessage(resManager.getString(R.string.product_show_res))
        trackFilterApplied(cacheEntity, filter)
    }

    /**
     * The query takes its sort from sortCacheState.selectSort in prepareQuery, so setSelectSort
     * below is what changes the request.
     */
    override fun onSortSelected(sort: SortOption) {
        sortOptionState.value = sort
        sortCacheState.setSelectSort(resManager.getString(sort.labelRes), sort.sort)
        runCatching {
            with(filterSheetState.value as ProductFilterSheet) {
                sortText.value = sortCacheState.selectSortTxt
                sortChanged.value = sortCacheState.isSortChange
            }
        }

        clearFilterSheet()
        resetAndRequest()
        // Runs after resetAndRequest, so queryMapState.sort already holds the newly chosen sort
        // when it is sent.
        trackOrderFilter()
    }

    /**
     * Lists are sent through ArrayList.toString, so keywords a and b become "[a, b]".
     */
    private fun trackBrandFilter() {
        if (brandToggle.value) {
            val filterProps = JSONObject()
            filterProps.put(FAenums.PARAM_CATEGORY.value, coordiRecommendKeywords.toString())
            filterProps.put(FAenums.PARAM_COLORS.value, colors.toString())

            runCatching {
                tracker.send(FAenums.ONLY_BRAND_FILTER) {
                    putProperties(filterProps)
                }
            }
        }
    }

    private fun trackFilterReset() {
        // Every tracking call sits in runCatching, so a failing send does not stop the reset or
        // reload that called it.
        runCatching {
            tracker.send(FAenums.PRODUCT_FILTER_RESET) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_DETAIL)
            }
        }
    }

    private fun trackOrderFilter() {
        runCatching {
            tracker.send(FAenums.PRODUCT_ORDER_FILTER) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_DETAIL)
                putOrNull(FAenums.PARAM_ORDER, queryMapState.sort?.value)
            }
        }
    }

    private fun trackFilterApplied(
        cacheEntity: ProductFilterCacheEntity,
        filter: ProductFilterAcceptEntity
    ) {

        runCatching {
            tracker.send(FAenums.PRODUCT_FILTER) {
                putFilter(cacheEntity, filter)
            }
        }
    }

    fun selectTab(index: Int) {
        selectedTabState.value = index
    }

    /**
     * Does nothing when no closet model is stored; otherwise it writes selectedClosetState again
     * and restores the default sort.
     */
    fun start() {
        with(selectedClosetState) {
            value?.run {
                selectedClosetState.value = value
                resetSort()
            }
        }
    }

    fun onChildModelSelected(model: SelectClosetModel) {
        selectedClosetState.value = model
        Logger.debug("Child Model $model")
        start()
    }

    /**
     * first holds keywords and second holds colors. If both are empty the list is cleared, the
     * count set to 0 and no request is sent.
     */
    fun setSelectedInfo(select: Pair<List<String>, List<String>>) {
        Logger.debug("setSelectedInfo] $select")

        if (select.first.isEmpty() && select.second.isEmpty()) {
            productListState.clear()
            productCountState.value = 0
            coordiRecommendKeywords.clear()
            applyProducts(false, emptyList())
            return
        }

        // Checked before the lists are overwritten, and only keywords count: with keywords
        // unchanged and new colors, only paging resets and the filters and sort are kept.
        val keywordsChanged = coordiRecommendKeywords != select.first

        coordiRecommendKeywords.apply {
            clear()
            addAll(select.first)
        }

        colors.apply {
            clear()
            addAll(select.second)
        }

        if (keywordsChanged) onFilterChanged() else onFilterUnchanged()

        requestProducts()
    }

    private fun onFilterUnchanged() {
        resetPaging()
    }

    private fun onFilterChanged() {
        resetAll()
    }

    /**
     * Builds the first keyword followed by the first color in parentheses and a count of the
     * others; shirt with colors black, white and red gives "shirt(black 외 2)".
     */
    private fun selectInfoLabel(): String {
        Logger.debug("getSelectInfoLabel] query : $queryMapState")

        return StringBuilder().apply {
            with(coordiRecommendKeywords.getOrNull(0)) {
                this ?: return@with
                append(this)
            }
            with(colors.getOrNull(0)) {
                this ?: return@with
                append("($this")
            }
            if (colors.size > 1) append(" 외 ${colors.size - 1}")
            if (colors.isNotEmpty()) append(")")
        }.toString()
    }


    /**
     * Returns an empty string when there is no model or the chosen pair is null.
     */
    private fun selectedClosetLabel(): String = with(selectedClosetState.value) {
        if (this?.category != null) {
            this.category?.second ?: ""
        } else {
            this?.division?.second ?: ""
        }
    }

    /**
     * Advances paging and updates the loading state after a page request.
     */
    private fun applyProducts(success: Boolean, items: List<CouponProductItem>) {
        if (success) {
            // A successful but empty page on pageNo 3 moves it to 4 and sets the empty flag.
            queryMapState.pageNo++
            productCountState.value =
                productListState.itemCount + items.size
            loadingState.setEmpty(items.isEmpty())
            loadingState.setLoading(false)
        } else {
            loadingState.setEmpty(true)
            loadingState.setLoading(false)
        }
    }

    /**
     * Runs at the start of every request, so changes made since the last reset reach the query.
     */
    private fun prepareQuery() {
        queryMapState.run {
            coordiRecommendKeywords = this@ClosetDetailProductTabViewModel.coordiRecommendKeywords
            colors = this@ClosetDetailProductTabViewModel.colors

            if (brandToggle.value) {
                storeGroup = StoreGroupEnum.BRAND
                filterCacheState.setStoreGroupId(StoreGroupEnum.BRAND)
            } else {
                storeGroup = null
                filterCacheState.setStoreGroupId(null)
            }

            sort = sortCacheState.selectSort
        }

        updateFilterQuery()
    }

    /**
     * Joins each list with ", ", so black and white become "black, white" under the colors key.
     */
    private fun updateFilterQuery() {
        val fixedData = hashMapOf<String, Any>()
        fixedData["colors"] = colors.joinToString(", ")
        fixedData["coordi_recommend_keywords"] =
            coordiRecommendKeywords.joinToString(", ")

        filterCacheState.setFixedData(fixedData)

        Logger.debug("Filter Query] ${filterCacheState.productQueryMap}")
    }
}
