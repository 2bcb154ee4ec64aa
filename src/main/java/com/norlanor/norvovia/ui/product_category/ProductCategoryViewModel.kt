/*
 * Drives a product category browsing screen. On creation it loads the main and sub category tabs,
 * associated keywords and filter categories once, then builds a paged product list whose first two
 * items are a keyword header and a filter header. Taps on categories, keywords, the brand-only
 * switch, filters and sort each change the shared queryParameter and filterCache, reset paging and
 * call reqProductList. The results pass through handleListModel into productItemsSource and
 * updatePaging. The category must be selected before the query is built, because updateQueryParams
 * reads the selected main and sub category.
 */
package com.norlanor.norvovia.ui.product_category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import basket.GetBasketCountUseCase
import category.PrdCategorySearchEmptyUiModel
import category.PrdCategorySearchFilterUiModel
import category.PrdCategorySearchKeywordListUiModel
import category.PrdCategorySearchKeywordUiModel
import category.PrdCategorySearchMainItemUiModel
import category.PrdCategorySearchSubItemUiModel
import com.norvovia.domain.usecase.product_category_search.GetProductCategoryListUseCase
import com.norvovia.domain.usecase.product_category_search.GetProductCategorySearchUseCase
import com.norvovia.model.entity.AssociatedKeywordEntity
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.filter.ProductFilterAcceptEntity
import com.norvovia.model.entity.filter.ProductFilterCacheEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.query.PagingQueryMapV2
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.product_category_search.ProductCategoryListModel
import com.norvovia.model.ui.product_category_search.ProductCategorySearchCoordiButtonGroupModel
import com.norvovia.model.ui.product_category_search.ProductCategorySearchModel
import com.norvovia.presentation.models.product_category_search.ProductCategoryIntentModel
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import com.norlanor.norvovia.R
import common.notifyObservers
import diff.DiffCalculator as ListDiff
import filter.FilterStateModel
import com.norlanor.norvovia.ui.product_category.FilterSheetDialog
import io.reactivex.rxkotlin.addTo
import java.text.ParseException
import kotlinx.coroutines.Job
import listitem.ProductItem
import listitem.SpacerItem
import uimodel.UiModel
import pe.ProductListAdapter as ListLiveData
import pe.ActionEvent as SingleLiveEvent
import livedata.StateLiveData
import bs.Logger
import core.AccountManager
import ye.ResourceManager
import ng.LoadingState as PagingState
import producttype.ProductItemType
import query.ResetOption
import ef.SchedulerProvider
import sortsheet.BottomSheetTab
import sortsheet.SortSheetDialog
import usecase.GetProductCategoryCombineGroupsUseCase
import com.norlanor.norvovia.utils.ViewUtils

/**
 * Holds all screen state for category browsing and also receives callbacks from the filter sheet
 * and the sort sheet, so choices made in those dialogs flow straight into the same query and
 * paging state that the tab and keyword clicks use.
 */
class ProductCategoryViewModel(
    private val resManager: ResourceManager,
    private val accountManager: AccountManager,
    private val getProductCategorySearchUseCase: GetProductCategorySearchUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getProductCategoryListUseCase: GetProductCategoryListUseCase,
    private val getProductCategoryCombineGroupsUseCase: GetProductCategoryCombineGroupsUseCase
) : ActivityViewModel(), FilterSheetDialog.Listener, SortSheetDialog.Listener {

    /**
     * Job handed in from the screen through setCoordiButtonJob; this class only stores it.
     */
    var job: Job? = null

    /**
     * Set from the init result's selected filter group; resetQuery and onChangedCategory read it
     * to decide whether BRAND is the default store group and whether brand-only starts checked.
     */
    private var storeMode = StoreMode.HOME

    val sheetTabEvent: SingleLiveEvent<BottomSheetTab> by lazy { SingleLiveEvent<BottomSheetTab>() }

    val filterClickEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }

    val filterAppliedEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }

    val appBarOffset: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Starts at 0 and is only written by reqBasketCount, so a logged-out user keeps seeing the
     * last known value.
     */
    private val basketCount: StateLiveData<Int> by lazy { StateLiveData(0) }

    private val scrollPosition: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Holds the product list: the keyword header and the filter header first, then a spacer, the
     * product rows and, when a filtered page comes back empty, an empty-state item.
     */
    private val productItemsSource: ListLiveData<UiModel> by lazy { ListLiveData<UiModel>() }

    /**
     * Same instance as productItemsSource, so writes through either name change the one list the
     * screen observes.
     */
    val productItems: ListLiveData<UiModel> = productItemsSource

    /**
     * Running count of list items, set in updatePaging before the new page is appended.
     */
    private val productCount: StateLiveData<Int> by lazy { StateLiveData(0) }

    /**
     * Holds one diff calculator that is reused; submitProductItems recalculates it in place and
     * then notifies, so observers see a fresh result through the same instance.
     */
    private val productDiff: StateLiveData<ListDiff> by lazy { StateLiveData(ListDiff()) }

    private val coordiGroup: MutableLiveData<ProductCategorySearchCoordiButtonGroupModel> by lazy {
        MutableLiveData<ProductCategorySearchCoordiButtonGroupModel>()
    }

    /**
     * Name of the main category for which the size filter is hidden and the category filter stays
     * enabled.
     */
    private val noSizeCategoryName: String by lazy { resManager.getString(R.string.noSizeCategory) }

    /**
     * Name used for the default intent model and for sub-category names that are empty in
     * analytics.
     */
    private val allCategoryName: String by lazy { resManager.getString(R.string.allCategory) }

    private val mainCategoryItemsSource: ListLiveData<UiModel> by lazy { ListLiveData<UiModel>() }

    val mainCategoryItems: ListLiveData<UiModel> = mainCategoryItemsSource

    private val mainCategoryExpanded: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    private val selectedMainCategory: MutableLiveData<TabCategoryEntity> by lazy {
        MutableLiveData<TabCategoryEntity>()
    }

    /**
     * Follows selectedMainCategory, so every selectMainCategory call updates the name that
     * isCategoryFilterEnabled, handleListModel and the trackers read.
     */
    val mainCategoryName: LiveData<String?> =
        Transformations.map(selectedMainCategoryData) { it.name }

    private val subCategoryItemsSource: ListLiveData<UiModel> by lazy { ListLiveData<UiModel>() }

    val subCategoryItems: ListLiveData<UiModel> = subCategoryItemsSource

    /**
     * Index of the selected tab inside subCategoryItems, written only by selectSubCategoryItem.
     */
    private val selectedSubCategoryIndex: StateLiveData<Int> by lazy { StateLiveData(0) }

    /**
     * True while the current main category has at least one child tab.
     */
    val hasSubCategories: LiveData<Boolean> = Transformations.map(subCategoryItems) { it.isNotEmpty() }

    private val selectedSubCategory: MutableLiveData<TabCategoryEntity?> by lazy {
        MutableLiveData<TabCategoryEntity?>()
    }

    /**
     * Keyed by main category name; each entry is looked up again by sub-category name in
     * updateAssociatedKeywords. Insertion order is kept.
     */
    private val associatedKeywords: MutableMap<String, AssociatedKeywordEntity> = LinkedHashMap()

    private val keywordItemsSource: ListLiveData<UiModel> by lazy { ListLiveData<UiModel>() }

    /**
     * Rebuilt by updateAssociatedKeywords and copied into the keyword header by updateHeaderItems.
     */
    private val keywordItems: ListLiveData<UiModel> = keywordItemsSource

    /**
     * The keyword that takes part in the query; null or empty means no keyword filter.
     */
    val selectedKeyword: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * Shared with the filter header item, which holds the same object, so init, applyFilter and
     * the sort fields followed by notifyChanged update the header in place.
     */
    private val filterState: StateLiveData<FilterStateModel> by lazy { StateLiveData(FilterStateModel()) }

    /**
     * Starts with the default sort text as both the selected and the default sort.
     */
    private val sortCacheEntity: SortCacheEntity by lazy { createDefaultSortCache() }

    /**
     * Holds the filter options from the last unfiltered load together with the user's selections
     * and query parts; the filter sheet reads it through productFilterCache.
     */
    private val filterCache: ProductFilterCacheEntity by lazy { ProductFilterCacheEntity() }

    /**
     * Categories for which the category filter is allowed; replaced on every init result.
     */
    private val filterCategories = ArrayList<TabCategoryEntity>()

    /**
     * The one mutable query that all request paths edit; pageNo is advanced only by a successful
     * updatePaging.
     */
    private val queryParameter: ProductQueryParameter by lazy { ProductQueryParameter() }

    /**
     * Marks loading and last page; reqProductList sets loading, updatePaging clears it, and every
     * path that restarts from page 1 resets it.
     */
    val pagingState: PagingState by lazy { PagingState() }

    /**
     * Layout of the header row that stays pinned while the list scrolls.
     */
    val stickyHeaderLayouts: List<Int> = listOf(R.layout.product_category_header)

    /**
     * Whether only brand-store products are requested; the query's store group and the filter
     * header's switch are kept in step with it.
     */
    val brandOnly: StateLiveData<Boolean> by lazy { StateLiveData(false) }

    private val coordiTitle: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val productFilterCache: ProductFilterCacheEntity
        get() = filterCache

    val sortCache: SortCacheEntity
        get() = sortCacheEntity

    val basketCountData: LiveData<Int>
        get() = basketCount

    val coordiGroupData: LiveData<ProductCategorySearchCoordiButtonGroupModel>
        get() = coordiGroup

    val coordiTitleData: LiveData<String>
        get() = coordiTitle

    /**
     * Null until filterState holds a value; the lazy holder starts with a new FilterStateModel.
     */
    val currentFilterState: FilterStateModel?
        get() = filterStateData.value

    val filterStateData: LiveData<FilterStateModel>
        get() = filterState

    val productDiffData: LiveData<ListDiff>
        get() = productDiff

    val scrollPositionData: LiveData<Int>
        get() = scrollPosition

    val selectedMainCategoryData: LiveData<TabCategoryEntity>
        get() = selectedMainCategory

    val selectedSubCategoryData: LiveData<TabCategoryEntity?>
        get() = selectedSubCategory

    val mainCategoryExpandedData: LiveData<Boolean>
        get() = mainCategoryExpanded

    val selectedSubCategoryIndexData: LiveData<Int>
        get() = selectedSubCategoryIndex

    // Members the screen calls (written from its calls).
    private val filterScrollPosition by lazy { MutableLiveData(-1) }
    private val categoryDialogEvent by lazy { SingleLiveEvent<Unit>() }
    // This version's screen lists products only, so it is always on the product tab.
    fun isProductTab(): LiveData<Boolean> = MutableLiveData(true)
    // This version's screen keeps one header scroll mode, so nothing posts it.
    fun scrollFlagsEnabled(): LiveData<Boolean> = MutableLiveData()
    // This version picks categories in its tab rows, so nothing posts it.
    fun showCategoryDialogEvent(): LiveData<Unit> = categoryDialogEvent
    /**
     * Lets the screen restore the filter row's horizontal scroll after the list is rebuilt.
     */
    fun filterScrollX(): LiveData<Int> = filterScrollPosition
    fun updateFilterScrollX(scrollX: Int) { filterScrollPosition.value = scrollX }
    /**
     * Returns the filter header item, or null if the list has not been built yet.
     */
    fun stickyFilterModel() = productItems.items().firstOrNull { it is PrdCategorySearchFilterUiModel }
    fun setCoordiButtonJob(job: Job) { this.job = job }

    /**
     * Moves the selection mark from the currently selected main tab item to the given one; the
     * value behind the tabs is set separately through selectMainCategory.
     */
    private fun selectMainCategoryItem(model: PrdCategorySearchMainItemUiModel) {
        val selectedItem = mainCategoryItems.items().firstOrNull {
            it is PrdCategorySearchMainItemUiModel && it.selected?.value == true
        } as? PrdCategorySearchMainItemUiModel
        selectedItem?.selected?.value = false
        model.selected?.value = true
    }

    /**
     * Called on each successful page load. Page 1 first removes everything except the two header
     * items. A filtered-list model also refreshes the filter options and headers, then adds a
     * spacer, the products and an empty-state item when there are no products. A plain product
     * list only adds products.
     */
    private fun handleListModel(model: ProductCategoryListModel, isFilterChanged: Boolean) {
        if (queryParameter.pageNo == 1) {
            clearProductItems(true)
        }
        val list = ArrayList<UiModel>()
        if (model is ProductCategoryListModel.ProductListWithFilterModel) {
            Logger.d("handleListModel() " + model.filterModel)
            // The filter options are only refreshed when the list was not requested by a filter change
            if (!isFilterChanged) {
                productFilterCache.setColorList(model.filterModel.colorList)
                productFilterCache.setDetailFilterMap(model.filterModel.detailMap)
                productFilterCache.setLimitMaxPrice(model.filterModel.maxPrice)
                // A missing or null sub-category counts as an empty name here.
                val name: String = selectedSubCategoryData.value?.name ?: ""
                // Example: main category equal to noSizeCategoryName with the sub-category "" or
                // allCategoryName gives an empty size list, so no sizes are offered; any other
                // sub-category keeps the server's sizes.
                if (mainCategoryName.value == noSizeCategoryName && (name == allCategoryName || name.isEmpty())) {
                    productFilterCache.setSizeList(emptyList())
                } else {
                    productFilterCache.setSizeList(model.filterModel.sizeList)
                }
                // Runs before products are appended, so the headers pick up the new keywords and
                // filter state first.
                updateHeaderItems()
            }
            list.add(SpacerItem(resManager.getColor(R.color.productListSpacer), ViewUtils.dpToPx(4)))
            list.addAll(model.list.map { ProductItem(ProductItemType.PRD_WITH_CATEGORY, it) })
            if (model.list.isEmpty()) {
                list.add(PrdCategorySearchEmptyUiModel())
            }
        } else if (model is ProductCategoryListModel.ProductList) {
            list.addAll(model.list.map { ProductItem(ProductItemType.PRD_WITH_CATEGORY, it) })
        }
        // Only a fresh first page scrolls back to the top; later pages keep the position.
        if (queryParameter.pageNo == 1) {
            resetScrollPosition()
        }
        // Must run before addAll: productCount is computed from the item count before the page is
        // appended plus the new items. Example: 2 headers plus 21 new items gives 23, and pageNo
        // moves from 1 to 2.
        updatePaging(true, list)
        productItemsSource.addAll(list)
    }

    /**
     * Recalculates the shared diff from the current snapshot to the given list and notifies
     * observers; it does not change productItemsSource itself.
     */
    private fun submitProductItems(list: List<UiModel>) {
        (productDiff.value as ListDiff).calculate(productItems.snapshot(), list)
        productDiff.notifyObservers()
    }

    private fun selectSubCategoryItem(model: PrdCategorySearchSubItemUiModel) {
        // Clears the old selection mark before setting the new one, so at most one tab is marked
        // through this path.
        val selectedItem = subCategoryItems.items().firstOrNull {
            it is PrdCategorySearchSubItemUiModel && it.selected?.value == true
        } as? PrdCategorySearchSubItemUiModel
        selectedItem?.selected?.value = false
        model.selected?.value = true
        // Index is -1 if the model is not in the current tab list.
        selectedSubCategoryIndex.value = subCategoryItems.items().indexOf(model)
    }

    /**
     * Only changes the header item's switch; the brandOnly value and the query are set by the
     * callers.
     */
    private fun setBrandOnlyChecked(checked: Boolean = false) {
        val filterItem = productItems.items().firstOrNull {
            it is PrdCategorySearchFilterUiModel
        } as? PrdCategorySearchFilterUiModel
        filterItem?.brandOnly?.value = checked
    }

    /**
     * Rebuilds the keyword items for the current category and keyword, writes them and the current
     * filter state into the two header items, and submits a list made of only those headers.
     * Product rows are skipped here.
     */
    private fun updateHeaderItems() {
        updateAssociatedKeywords()
        val list = ArrayList<UiModel>()
        for (item in productItems.snapshot()) {
            if (item is PrdCategorySearchKeywordListUiModel) {
                item.updateKeywords(keywordItems.snapshot())
            } else if (item is PrdCategorySearchFilterUiModel) {
                item.updateFilter(filterState.value)
                item.updateBrandOnly(brandOnly)
            } else {
                continue
            }
            list.add(item)
        }
        submitProductItems(list)
    }

    /**
     * keepHeader true removes every item except the keyword header and the filter header; false
     * empties the list.
     */
    private fun clearProductItems(keepHeader: Boolean) {
        if (keepHeader) {
            productItemsSource.removeIf {
                it !is PrdCategorySearchKeywordListUiModel && it !is PrdCategorySearchFilterUiModel
            }
        } else {
            productItemsSource.clear()
        }
    }

    /**
     * Resets the shared filter state to the default sort text and filter labels, then recomputes
     * whether the category filter is enabled. runCatching means any exception here is dropped and
     * the state stays as it was.
     */
    private fun initFilterState() {
        filterState.value.runCatching {
            init(
                sortCacheEntity.defSortTxt,
                resManager.getString(R.string.filterColor),
                resManager.getString(R.string.filterSize),
                resManager.getString(R.string.filterPrice),
                resManager.getString(R.string.filterDetail)
            )
            setCategoryFilterEnabled(isCategoryFilterEnabled())
            notifyChanged()
        }
    }

    /**
     * Builds the screen from the init result. It stores the filter categories and store mode,
     * creates the main tabs and selects the one matching the intent, adds the two header items,
     * then selects the intent's sub-category if it exists. Whichever path is taken, the call ends
     * by loading page 1 through onChangedCategory.
     */
    private fun initProductCategorySearchModel(
        model: ProductCategoryIntentModel,
        success: ProductCategorySearchModel.Result.Success
    ) {
        Logger.d("initProductCategorySearchModel() $model")
        productItemsSource.clear()
        filterCategories.clear()
        filterCategories.addAll(success.filterCategory)
        storeMode = if (success.selectFilterGroup == StoreGroupEnum.BRAND) {
            StoreMode.BRAND
        } else {
            StoreMode.HOME
        }
        val list = ArrayList<UiModel>()
        var isFound = false
        for (entity in success.mainCategory) {
            list.add(PrdCategorySearchMainItemUiModel(entity))
            if (entity.name == model.category) {
                val item = list.last() as PrdCategorySearchMainItemUiModel
                item.selected?.value = true
                // selectMainCategory also rebuilds the sub tabs and selects the first child, so
                // the sub-category lookup further down sees the tabs for this main category.
                selectMainCategory(entity)
                isFound = true
            }
        }
        // Fall back to the first main category when the requested one is missing
        if (model.category.isEmpty() || !isFound) {
            val item = list.first() as PrdCategorySearchMainItemUiModel
            item.selected?.value = true
            selectMainCategory(item.entity)
        }
        // Keeps the old tabs when the new result has no main categories.
        if (list.isNotEmpty()) {
            mainCategoryItemsSource.clear()
        }
        mainCategoryItemsSource.addAll(list)
        associatedKeywords.clear()
        associatedKeywords.putAll(success.associatedKeywords)
        val headerItems = ArrayList<UiModel>()
        // Header items are added before any product rows; clearProductItems(true) and
        // updateHeaderItems both depend on these two types staying in the list.
        headerItems.add(PrdCategorySearchKeywordListUiModel(keywords = emptyList()))
        val filterItem = PrdCategorySearchFilterUiModel(filter = filterState.value)
        // The filter header starts with the current brandOnly value; onChangedCategory sets it
        // again from the store mode.
        filterItem.brandOnly?.value = brandOnly.value
        headerItems.add(filterItem)
        productItemsSource.addAll(headerItems)
        if (model.subCategory.isNotEmpty()) {
            val subItem = subCategoryItems.items().firstOrNull {
                it is PrdCategorySearchSubItemUiModel && it.entity.name == model.subCategory
            } as? PrdCategorySearchSubItemUiModel
            if (subItem != null) {
                // onSubCategoryClick itself calls onChangedCategory, so returning here avoids a
                // second request.
                onSubCategoryClick(subItem)
                return
            }
            onChangedCategory()
            return
        }
        onChangedCategory()
    }

    /**
     * The selected and the default sort text start as the same string.
     */
    private fun createDefaultSortCache(): SortCacheEntity =
        SortCacheEntity(
            selectSortTxt = resManager.getString(R.string.defaultSort),
            defSortTxt = resManager.getString(R.string.defaultSort)
        )

    /**
     * Example: an empty name, allCategoryName or noSizeCategoryName (ignoring surrounding spaces)
     * gives true; any other name gives true only if some filter category has exactly that name.
     */
    private fun isCategoryFilterEnabled(): Boolean {
        val name: String = mainCategoryName.value ?: ""
        var isEnabled = true
        if (name.isNotEmpty() && name != allCategoryName && name.trim() != noSizeCategoryName) {
            isEnabled = filterCategories.map { it.name }.contains(name)
        }
        return isEnabled
    }

    /**
     * Restarts from page 1 without resetting the query, so the caller must have set store group,
     * filters and sort already.
     */
    private fun reloadProducts() {
        queryParameter.pageNo = 1
        pagingState.reset()
        updateQueryParams()
        reqProductList()
    }

    /**
     * Used after a main or sub category change: resets every query part, drops the selected
     * keyword, sets brand-only from the store mode and loads page 1.
     */
    private fun onChangedCategory() {
        Logger.d("onChangedCategory()")
        resetQuery(
            ResetOption.Builder()
                .resetCategory(true)
                .resetStoreGroup(true)
                .resetSort(true)
                .resetFilter(true)
                .resetPrice(true)
                .build()
        )
        selectedKeyword.value = null
        val selectedKeywordItem = keywordItems.items().firstOrNull {
            it is PrdCategorySearchKeywordUiModel && it.selected?.value == true
        } as? PrdCategorySearchKeywordUiModel
        selectedKeywordItem?.selected?.value = false
        if (storeMode == StoreMode.BRAND) {
            brandOnly.value = true
            setBrandOnlyChecked(true)
        } else {
            brandOnly.value = false
            setBrandOnlyChecked()
        }
        // updateQueryParams must come after resetQuery, which cleared dynamicQueryParams; it puts
        // the selected category's params back.
        pagingState.reset()
        updateQueryParams()
        reqProductList()
    }

    /**
     * Keeps category, keyword and sort as they are and reloads page 1. Passing true stops
     * handleListModel from overwriting the filter options the user is choosing from.
     */
    private fun onChangedFilter() {
        Logger.d("onChangedFilter()")
        queryParameter.pageNo = 1
        pagingState.reset()
        updateQueryParams()
        reqProductList(true)
    }

    /**
     * Like a category change but keeps the category: the reset clears keywords and may force the
     * store group from the store mode, so the selected keyword and the brand-only store group are
     * applied again afterwards.
     */
    private fun onChangedKeyword() {
        Logger.d("onChangedKeyword()")
        resetQuery(
            ResetOption.Builder()
                .resetStoreGroup(true)
                .resetSort(true)
                .resetFilter(true)
                .resetPrice(true)
                .build()
        )
        val keyword: CharSequence? = selectedKeyword.value
        if (!keyword.isNullOrEmpty()) {
            queryParameter.keywords = listOf(selectedKeyword.value ?: "")
        } else {
            queryParameter.keywords = null
        }
        setBrandOnlyChecked(brandOnly.value)
        queryParameter.storeGroup = if (brandOnly.value) StoreGroupEnum.BRAND else null
        pagingState.reset()
        updateQueryParams()
        reqProductList()
    }

    /**
     * Loads the group shown by the coordi floating button and publishes it together with its
     * title. Errors are only printed, so the button data stays unset.
     */
    private fun getProductCategoryCombineGroups() {
        getProductCategoryCombineGroupsUseCase.execute()
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess {
                Logger.d("getProductCategoryCombineGroupsUseCase $it")
                coordiGroup.value = it
                coordiTitle.value = it.title
            }
            .doOnError { it.printStackTrace() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * Page, category ids, dynamic params and keywords are cleared on every call whatever the
     * option holds; only store group, sort, filter and price follow its flags. Callers must
     * rebuild the category params afterwards, usually through updateQueryParams.
     */
    private fun resetQuery(option: ResetOption) {
        queryParameter.pageNo = 1
        queryParameter.productCategoryIds = null
        queryParameter.dynamicQueryParams.clear()
        queryParameter.keywords = null
        if (option.resetStoreGroup) {
            if (storeMode == StoreMode.BRAND) {
                queryParameter.storeGroup = StoreGroupEnum.BRAND
            } else {
                queryParameter.storeGroup = null
            }
        }
        if (option.resetSort) {
            // Goes back to the cache's default sort and clears the user's sort selection.
            queryParameter.sort = sortCacheEntity.defSort
            sortCacheEntity.clearSelected()
        }
        if (option.resetFilter) {
            // Also resets the filter header's shared state, so the labels go back to their
            // defaults.
            initFilterState()
            queryParameter.colors = null
            queryParameter.details = null
            queryParameter.sizes = null
            filterCache.clearSelected()
            filterCache.initQuery()
        }
        if (option.resetPrice) {
            queryParameter.minPrice = null
            queryParameter.maxPrice = null
        }
    }

    /**
     * Skipped for logged-out users; a failure is printed and the count keeps its old value.
     */
    private fun reqBasketCount() {
        if (!accountManager.isLoggedIn()) {
            return
        }
        getBasketCountUseCase.execute()
            .compose(SchedulerProvider.applySchedulers())
            .subscribe({ basketCount.value = it }, { it.printStackTrace() })
            .addTo(compositeDisposable)
    }

    /**
     * Requests the page given by queryParameter.pageNo. Loading is marked as soon as the request
     * is subscribed. Success goes to handleListModel and failure marks the last page, so
     * onLoadPage stops asking. The empty subscribe handlers keep errors from escaping to the
     * RxJava error handler.
     */
    private fun reqProductList(isFilterChanged: Boolean = false) {
        Logger.d("reqProductList $queryParameter")
        getProductCategoryListUseCase.execute(queryParameter)
            .doOnSubscribe {
                pagingState.setLoading(true)
                showLoading()
            }
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess { handleListModel(it, isFilterChanged) }
            .doOnError { updatePaging(false, emptyList()) }
            .doFinally { hideLoading() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * The user tracker gets every toggle with its new state; the second tracker is only sent when
     * brand-only is turned on. An empty sub-category name is reported as allCategoryName, and a
     * missing one stays null. Failures are swallowed by runCatching.
     */
    private fun trackBrandOnlyFilter(isChecked: Boolean) {
        runCatching {
            val mainName = mainCategoryName.value ?: ""
            val subName = selectedSubCategoryData.value?.name?.let { if (it.isEmpty()) allCategoryName else it }
            val keyword = selectedKeyword.value ?: ""
            val tracker = userTracker
            val event = FAenums.ONLY_BRAND_FILTER
            tracker.send(event) {
                put(FAenums.PARAM_NAME, isChecked)
            }
            if (isChecked) {
                faTracker.send(event) {
                    put(FAenums.PARAM_DIVISION_1, mainName)
                    put(FAenums.PARAM_DIVISION_2, subName)
                    put(FAenums.PARAM_NAME, keyword)
                }
            }
        }
    }

    private fun trackFilterReset() {
        runCatching {
            faTracker.send(FAenums.PRODUCT_FILTER_RESET) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PRODUCT_CATEGORY_SEARCH)
            }
        }
    }

    /**
     * Reports the new main category name after it has been selected, so the click handler must
     * call this after selectMainCategory.
     */
    private fun trackCategoryClick() {
        runCatching {
            val mainName = mainCategoryName.value ?: ""
            userTracker.updateCategory(mainName)
            faTracker.send(FAenums.PRODUCT_CATEGORY_CLICK) {
                put(FAenums.PARAM_DIVISION_1, mainName)
            }
        }
    }

    /**
     * Reports the current category pair and keyword; the given cache and filter are not read.
     */
    private fun trackFilter(cacheEntity: ProductFilterCacheEntity, filter: ProductFilterAcceptEntity) {
        runCatching {
            val mainName = mainCategoryName.value ?: ""
            val subName = selectedSubCategoryData.value?.name ?: ""
            val keyword = selectedKeyword.value ?: ""
            faTracker.send(FAenums.PRODUCT_FILTER) {
                put(FAenums.PARAM_DIVISION_1, mainName)
                put(FAenums.PARAM_DIVISION_2, subName)
                put(FAenums.PARAM_NAME, keyword)
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PRODUCT_CATEGORY_SEARCH)
            }
        }
    }

    private fun trackSortOrder(sortName: String) {
        runCatching {
            faTracker.send(FAenums.PRODUCT_ORDER_FILTER) {
                put(FAenums.PARAM_NAME, sortName)
            }
        }
    }

    /**
     * Called after selectedKeyword is set, so the newly chosen keyword is the one reported.
     */
    private fun trackAssociatedKeyword() {
        runCatching {
            val mainName = mainCategoryName.value ?: ""
            val subName = selectedSubCategoryData.value?.name ?: ""
            val keyword = selectedKeyword.value ?: ""
            userTracker.send(FAenums.CATEGORY_ASSOCIATED_KEYWORD_CLICKED) {
                put(FAenums.PARAM_DIVISION_1, mainName)
                put(FAenums.PARAM_DIVISION_2, subName)
                put(FAenums.PARAM_NAME, keyword)
            }
            faTracker.send(FAenums.PRODUCT_ASSOCIATED_CATEGORY_KEYWORD_CLICK) {
                put(FAenums.PARAM_DIVISION_1, mainName)
                put(FAenums.PARAM_DIVISION_2, subName)
                put(FAenums.PARAM_NAME, keyword)
            }
        }
    }

    private fun trackSubCategoryClick() {
        runCatching {
            val mainName = mainCategoryName.value ?: ""
            val subName = selectedSubCategoryData.value?.name?.let { if (it.isEmpty()) allCategoryName else it }
            faTracker.send(FAenums.PRODUCT_SUB_CATEGORY_CLICK) {
                put(FAenums.PARAM_DIVISION_1, mainName)
                put(FAenums.PARAM_DIVISION_2, subName)
            }
        }
    }

    /**
     * Reads the intent model from saved state, or falls back to allCategoryName, loads the init
     * data for its group and then builds the screen. A result that is not Success fails the cast
     * inside map, so it is only printed and the screen is not built. The coordi group request
     * starts at the same time and does not wait for it.
     */
    private fun start() {
        var model = savedStateHandle.get<ProductCategoryIntentModel>(
            "com_norlanor_norvovia_product_category_search_intent_model"
        )
        if (model == null) {
            model = ProductCategoryIntentModel(allCategoryName)
        }
        val intentModel = model
        getProductCategorySearchUseCase(ProductCategorySearchModel.Request.Init(model.group))
            .map { it as ProductCategorySearchModel.Result.Success }
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess { initProductCategorySearchModel(intentModel, it) }
            .doOnError { it.printStackTrace() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
        getProductCategoryCombineGroups()
    }

    /**
     * Rebuilds the filter cache's query parts from the selected sub-category params, the selected
     * keyword and brand-only, so the filter sheet counts against the same query as the list. With
     * no sub-category the params are an empty string.
     */
    private fun updateFilterQuery() {
        val queryParams: String = selectedSubCategoryData.value?.queryParams ?: ""
        val keyword: String = selectedKeyword.value ?: ""
        filterCache.dynamicQueryParams.clear()
        filterCache.defaultKeywords.clear()
        if (brandOnly.value) {
            filterCache.setStoreGroupId(StoreGroupEnum.BRAND)
        } else {
            filterCache.setStoreGroupId(null)
        }
        // Query params that already carry keywords get the selected keyword appended to them
        if (queryParams.contains("keywords")) {
            if (keyword.isNotEmpty()) {
                filterCache.productQueryMap.addDynamicQuery("$queryParams $keyword")
                filterCache.dynamicQueryParams.add("$queryParams $keyword")
            } else {
                filterCache.productQueryMap.addDynamicQuery(queryParams)
                filterCache.dynamicQueryParams.add(queryParams)
            }
        } else {
            filterCache.productQueryMap.addDynamicQuery(queryParams)
            filterCache.dynamicQueryParams.add(queryParams)
            if (keyword.isNotEmpty()) {
                filterCache.productQueryMap.keywords = listOf(keyword)
                filterCache.defaultKeywords.add(keyword)
            } else {
                filterCache.productQueryMap.keywords = null
            }
        }
    }

    /**
     * Rebuilds the sub tabs and selects the first child, so a main category change always resets
     * the sub-category.
     */
    private fun selectMainCategory(entity: TabCategoryEntity) {
        selectedMainCategory.value = entity
        updateSubCategories(entity)
    }

    /**
     * Copies the selected keyword into the query, using null when it is null or empty.
     */
    private fun applyKeyword() {
        val keyword: CharSequence? = selectedKeyword.value
        if (!keyword.isNullOrEmpty()) {
            queryParameter.keywords = listOf(selectedKeyword.value ?: "")
        } else {
            queryParameter.keywords = null
        }
    }

    /**
     * On success pageNo is advanced and an empty page marks the last page. On failure the last
     * page is also set, so paging stops until something resets pagingState. Both branches clear
     * the loading flag.
     */
    private fun updatePaging(isSuccess: Boolean, list: List<UiModel>) {
        if (isSuccess) {
            val parameter: PagingQueryMapV2 = queryParameter
            parameter.pageNo = parameter.pageNo + 1
            productCount.value = productItems.itemCount() + list.size
            pagingState.setLastPage(list.isEmpty())
            pagingState.setLoading(false)
        } else {
            pagingState.setLastPage(true)
            pagingState.setLoading(false)
        }
    }

    /**
     * Does nothing until a main category is selected. Keywords come from the main category's entry
     * looked up by sub-category name, and an item is marked selected when it equals the selected
     * keyword.
     */
    private fun updateAssociatedKeywords() {
        val mainName = selectedMainCategoryData.value?.name ?: return
        val subName = selectedSubCategoryData.value?.name
        val keywords: List<String> = associatedKeywords[mainName]?.get(subName)?.keywords ?: emptyList()
        keywordItems.clear()
        for (keyword in keywords) {
            val item = PrdCategorySearchKeywordUiModel(keyword)
            item.selected?.value = keyword == selectedKeyword.value
            keywordItems.add(item)
        }
    }

    /**
     * The sub-category's params take priority, and the main category's params are used only when
     * no sub-category is selected. A null params value is sent as an empty string. The filter
     * cache's query is rebuilt afterwards.
     */
    private fun updateQueryParams() {
        val mainCategory = selectedMainCategoryData.value ?: return
        val subCategory = selectedSubCategoryData.value
        queryParameter.dynamicQueryParams.clear()
        if (subCategory == null) {
            queryParameter.dynamicQueryParams.add(mainCategory.queryParams ?: "")
        } else {
            queryParameter.dynamicQueryParams.add(subCategory.queryParams ?: "")
        }
        updateFilterQuery()
    }

    /**
     * The first child is selected both as the item mark and as selectedSubCategory; a category
     * without children sets selectedSubCategory to null.
     */
    private fun updateSubCategories(entity: TabCategoryEntity) {
        val list = ArrayList<UiModel>()
        entity.childs?.forEachIndexed { index, child ->
            val item = PrdCategorySearchSubItemUiModel(child)
            item.selected?.value = index == 0
            list.add(item)
            if (index == 0) {
                selectedSubCategory.value = child
            }
        }
        subCategoryItemsSource.clear()
        subCategoryItemsSource.addAll(list)
        if (list.isEmpty()) {
            selectedSubCategory.value = null
        }
    }

    fun collapseMainCategory() {
        mainCategoryExpanded.value = false
    }

    /**
     * True only when there is no sub-category or its name is empty.
     */
    fun isColorTabCategoryVisible(): Boolean {
        val name: CharSequence = selectedSubCategoryData.value?.name ?: ""
        val isVisible = name.length == 0
        Logger.d("isColorTabCategoryVisible() $isVisible")
        return isVisible
    }

    /**
     * Logged-in users open the basket and others are sent to login with flags 4096.
     */
    fun onBasketClick() {
        if (accountManager.isLoggedIn()) {
            ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class).postResult()
        } else {
            ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class).addFlags(4096).postResult()
        }
    }

    fun onSearchClick() {
        ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class).postResult()
    }

    /**
     * Bit 2 is always set and bit 1 follows isCategoryFilterEnabled: enabled gives 3, disabled
     * gives 2.
     */
    fun getFilterFlags(): Int = (if (isCategoryFilterEnabled()) 1 else 0) or 2

    /**
     * Resets store group, sort, filter and price but keeps the category and the selected keyword.
     * The keyword and brand-only store group are set again after the reset, then page 1 is loaded.
     */
    fun onClearFilter() {
        Logger.d("onClearFilter()")
        resetQuery(
            ResetOption.Builder()
                .resetStoreGroup(true)
                .resetSort(true)
                .resetFilter(true)
                .resetPrice(true)
                .build()
        )
        applyKeyword()
        queryParameter.storeGroup = if (brandOnly.value) StoreGroupEnum.BRAND else null
        onChangedFilter()
        trackFilterReset()
    }

    /**
     * Flips the brand-only switch on the filter header; nothing happens when no header exists yet.
     * A null switch value stays null and counts as off. The keyword is dropped, the sort and
     * filters are reset, the store group is set from the new state, and page 1 is loaded.
     */
    fun toggleBrandOnly() {
        val filterItem = productItems.items().firstOrNull {
            it is PrdCategorySearchFilterUiModel
        } as? PrdCategorySearchFilterUiModel
        if (filterItem != null) {
            filterItem.brandOnly?.value = filterItem.brandOnly?.value?.let { !it }
            brandOnly.value = filterItem.brandOnly?.value == true
            if (filterItem.brandOnly?.value == true) {
                queryParameter.storeGroup = StoreGroupEnum.BRAND
            } else {
                queryParameter.storeGroup = null
            }
            filterCache.setStoreGroupId(queryParameter.storeGroup)
            selectedKeyword.value = null
            resetQuery(
                ResetOption.Builder()
                    .resetStoreGroup(true)
                    .resetSort(true)
                    .resetFilter(true)
                    .resetPrice(true)
                    .build()
            )
            // resetQuery may have set the store group from the store mode, so it is set again from
            // the user's choice.
            queryParameter.storeGroup = if (brandOnly.value) StoreGroupEnum.BRAND else null
            reloadProducts()
            trackBrandOnlyFilter(filterItem.brandOnly?.value == true)
        }
    }

    /**
     * Refreshes the basket badge on every resume.
     */
    override fun onScreenResumed() {
        super.onScreenResumed()
        reqBasketCount()
    }

    /**
     * Same flow as toggleBrandOnly, applied to the header item that was tapped.
     */
    fun onBrandOnlyClick(model: PrdCategorySearchFilterUiModel) {
        model.brandOnly?.value = model.brandOnly?.value?.let { !it }
        brandOnly.value = model.brandOnly?.value == true
        if (model.brandOnly?.value == true) {
            queryParameter.storeGroup = StoreGroupEnum.BRAND
        } else {
            queryParameter.storeGroup = null
        }
        filterCache.setStoreGroupId(queryParameter.storeGroup)
        selectedKeyword.value = null
        resetQuery(
            ResetOption.Builder()
                .resetStoreGroup(true)
                .resetSort(true)
                .resetFilter(true)
                .resetPrice(true)
                .build()
        )
        // Set again after resetQuery for the same reason as in toggleBrandOnly.
        queryParameter.storeGroup = if (brandOnly.value) StoreGroupEnum.BRAND else null
        reloadProducts()
        trackBrandOnlyFilter(model.brandOnly?.value == true)
    }

    @Throws(ParseException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        start()
    }

    /**
     * A null expanded state stays null.
     */
    fun toggleMainCategoryExpanded() {
        mainCategoryExpanded.value = mainCategoryExpandedData.value?.let { !it }
    }

    /**
     * The tab row collapses or expands on every tap, but reselecting the current tab stops there
     * without a reload or tracking.
     */
    fun onMainCategoryClick(model: PrdCategorySearchMainItemUiModel) {
        toggleMainCategoryExpanded()
        if (model.selected?.value == true) {
            return
        }
        // Must run before onChangedCategory, which builds the query from the newly selected main
        // and first sub category.
        selectMainCategory(model.entity)
        selectMainCategoryItem(model)
        onChangedCategory()
        trackCategoryClick()
    }

    /**
     * Tapping the selected keyword clears it, and any other keyword becomes the selection and is
     * tracked. Either way the list reloads from page 1 with sort and filters reset.
     */
    fun onKeywordClick(model: PrdCategorySearchKeywordUiModel) {
        if (model.selected?.value == true) {
            selectedKeyword.value = null
        } else {
            selectedKeyword.value = model.keyword
            trackAssociatedKeyword()
        }
        onChangedKeyword()
    }

    /**
     * The selected value is set before onChangedCategory builds the query and before the tracker
     * reads the name.
     */
    fun onSubCategoryClick(model: PrdCategorySearchSubItemUiModel) {
        selectedSubCategory.value = model.entity
        selectSubCategoryItem(model)
        onChangedCategory()
        trackSubCategoryClick()
    }

    /**
     * Requests the page after the last loaded one, since updatePaging has already advanced pageNo.
     */
    fun onLoadPage() {
        Logger.d("onLoadPage " + queryParameter.pageNo)
        reqProductList()
    }

    /**
     * Posts only when the offset changes, so observers are not woken for repeated values.
     */
    fun onAppBarOffsetChanged(offset: Int) {
        val current = appBarOffset.value
        if (current == null || offset != current) {
            appBarOffset.value = offset
        }
    }

    fun onHeaderOffsetChanged(offset: Int) {
        val current = appBarOffset.value
        if (current == null || offset != current) {
            appBarOffset.value = offset
        }
    }

    fun onSheetTabSelected(tab: BottomSheetTab) {
        sheetTabEvent.value = tab
    }

    fun onFilterClick() {
        filterClickEvent.value = Unit
    }

    fun resetScrollPosition() {
        scrollPosition.value = 0
    }

    fun trackCoordiButtonClick() {
        faTracker.send(FAenums.COORDI_COMBINATION_FLOATING_BUTTON_CLICK) {
            put(FAenums.PARAM_NAME, coordiTitleData.value)
            putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PRODUCT_CATEGORY_SEARCH)
            put(FAenums.PARAM_DIVISION_1, mainCategoryName.value)
            put(FAenums.PARAM_DIVISION_2, selectedSubCategoryData.value?.name)
        }
    }

    /**
     * Copies the sheet's selections and options into this cache, applies the filter to the header
     * state, then lets the filter write its parts into the query before reloading page 1. The
     * keyword is applied first so it is included in the query.
     */
    override fun onFilterApplied(cacheEntity: ProductFilterCacheEntity, filter: ProductFilterAcceptEntity) {
        filterCache.setCacheSelected(cacheEntity)
        filterCache.setCacheData(cacheEntity)
        filterState.value.runCatching {
            applyFilter(filter)
            notifyChanged()
        }
        applyKeyword()
        filter.setQueryMap(queryParameter)
        onChangedFilter()
        filterAppliedEvent.value = Unit
        trackFilter(cacheEntity, filter)
    }

    /**
     * Stores the chosen sort, updates the header's sort text and changed flag, and reloads page 1
     * through onChangedFilter, so the filter options are not refreshed.
     */
    override fun onSortSelected(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        sortCacheEntity.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        filterState.value.runCatching {
            sortText.value = sortCacheEntity.selectSortTxt
            sortChanged.value = sortCacheEntity.isSortChange
            notifyChanged()
        }
        queryParameter.sort = selectSort
        applyKeyword()
        onChangedFilter()
        trackSortOrder(selectSort.name)
    }

    /**
     * HOME leaves the store group unset by default; BRAND makes BRAND the default store group and
     * turns brand-only on after category changes.
     */
    enum class StoreMode {
        HOME,
        BRAND
    }
}
