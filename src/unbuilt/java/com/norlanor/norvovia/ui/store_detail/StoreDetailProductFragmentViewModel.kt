/*
 * Runs the product tab of a store detail screen. It reads the store id from saved state, loads the
 * store's categories and pages products into a ProductListAdapter. It also reacts to the category,
 * filter and sort sheet callbacks. All requests share one mutable ProductQueryParameter, whose
 * page number advances after each successful page. Each callback that changes the query first
 * resets the list back to page 1 and then requests again. Every product item carries a tracking
 * object built from the current filter, the cached sort and the selected category name.
 */
package com.norlanor.norvovia.ui.store_detail

import analytics.AmplitudeEventMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import category.CategoryTabType
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.entity.store.ProductCategoryInStoreV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.PriceFilterEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import io.reactivex.rxkotlin.addTo
import item.CategoryItem
import item.CouponProductItem
import bs.Logger
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import org.json.JSONObject
import product.GetProductsUseCase
import ef.SchedulerProvider
import sheet.SortOptionsSheet
import sheet.SortSheet
import state.CategoryUiState
import ng.LoadingState
import store.GetStoreProductCategoryUseCase
import util.hasValue
import util.toUserContextTracking

/**
 * Acts as the listener for both the filter-and-category sheet and the sort sheet, so their
 * confirmations arrive here directly.
 */
class StoreDetailProductFragmentViewModel(
    private val prefManager: PrefManager,
    private val resManager: ResourceManager,
    private val getProductListV4WithMetaUseCase: GetProductsUseCase,
    private val getStoreProductCategoryUseCase: GetStoreProductCategoryUseCase
) : FragmentViewModel(), SortOptionsSheet.ProductSelectionListener, SortSheet.SortListener {
    // region Fields
    /**
     * 상품 상태
     */
    private val productList by lazy { ProductListAdapter() }

    /**
     * -1 marks "not loaded yet". resetProductList sets it back to -1, and finished requests set it
     * to the adapter's total item count.
     */
    private val productCount by lazy { ObservableValue(-1) }

    /**
     * Set only by a non-empty applyFilter and cleared by clearFilter. createTracking reads it for
     * every item built.
     */
    var currentFilter: SortOptionsSheet.Filter? = null
        private set

    private val filterActive by lazy { ObservableValue(false) }
    private val isLoading by lazy { ObservableValue(false) }

    /**
     * 상단 탭 선택 상태
     */
    private val selectedIndex by lazy { MutableLiveData(0) }

    /**
     * Filled by startCategory. onSelectSubCategory searches its names to find the tab index.
     */
    private val categoryList by lazy { MutableLiveData<CategoryUiState>() }

    private val selectedSortText by lazy {
        ObservableValue(
            resManager.getString(StringRes.defaultSort)
        )
    }

    /**
     * Raw categories from the last startCategory, replaced as a whole each time.
     * onSelectSubCategory looks them up by name to get the category ids for the query.
     */
    private val categoryEntities = mutableListOf<ProductCategoryInStoreV3Entity>()

    /**
     * 새로고침
     */
    val refreshTrigger by lazy {
        ActionEvent()
    }

    val filterResetTrigger by lazy {
        ActionEvent()
    }

    /**
     * Holds 0 until onScreenCreated reads the saved store id.
     */
    private val storeIdLiveData by lazy { ObservableValue(0L) }

    /**
     * The one query object shared by every request, holding page number, store, category, filter
     * and sort. Callbacks change it in place before calling requestProducts.
     */
    private val productQuery by lazy {
        ProductQueryParameter()
    }

    val pagingState by lazy {
        LoadingState()
    }

    private val sortCache by lazy {
        SortCacheEntity()
    }

    private val selectedSubCategoryIndex by lazy {
        ObservableValue(0)
    }


    /**
     * Starts as the all-categories label and is replaced by onSelectSubCategory. Only tracking
     * uses it.
     */
    private var selectedCategoryName = resManager.getString(StringRes.allCategory)

    // endregion

    // region LiveData Exposed Getters

    fun getProductCountData(): LiveData<Int> = productCount

    fun getCategoryListData(): LiveData<CategoryUiState> = categoryList

    fun getSortCacheEntity(): SortCacheEntity = sortCache

    val productAdapter: ProductListAdapter
        get() = productList

    // Selected Sub Category Index
    fun getSelectedSubCategoryData(): LiveData<Int> = selectedSubCategoryIndex

    /**
     * 선택 상태
     */
    val selectedIndexData: LiveData<Int>
        get() = selectedIndex

    val selectedSortTextData: LiveData<String>
        get() = selectedSortText

    val storeIdData: LiveData<Long> get() = storeIdLiveData

    val storeId: Long? get() = storeIdData.value

    val filterActiveData: LiveData<Boolean> get() = filterActive

    /**
     * 로딩화면
     */
    val loadingData: LiveData<Boolean> get() = isLoading
    // endregion

    // region 데이터 요청
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Falls back to 0 when the saved state has no store id under this key.
        storeIdLiveData.value = savedState.get<Long>("com_norlanor_norvovia_intent_store_id") ?: 0L
        // For example, a store id of 42 becomes storeIds ["42"]. Every later request reuses this
        // value.
        productQuery.storeIds = listOf(storeIdData.value.toString())
    }

    /**
     * 상품 요청 (새로운 페이지 호출 시마다)
     */
    private fun requestProducts() {
        Logger.debug("API Query $productQuery")
        getProductListV4WithMetaUseCase.execute(productQuery, true)
            .doOnSubscribe {
                // Set to true when a request starts and set back to false on both success and
                // error.
                pagingState.completed = true

                // 첫 페이지 요청일 때만 로딩 화면 표시.
                if (productQuery.pageNo == 1) {
                    isLoading.postValue(true)
                }
            }
            .map { pair ->
                val tracking = createTracking()

                (pair.second as List<ProductV3Entity>).map {
                    CouponProductItem(CategoryTabType.PRD_STORE_DETAIL_PRD_TAB, it)
                        .apply {
                            if (tracking != null) {
                                this.setTracking(tracking)
                            }
                        }
                }

            }
            .observeOn(SchedulerProvider.ui())
            .subscribe({ items ->
                productList.addItems(items)

                // This is the running total across all loaded pages, not the size of this page.
                productCount.value = productAdapter.itemCount

                // The page number advances only on success. An empty page marks paging as fully
                // loaded.
                productQuery.pageNo++
                pagingState.completed = false
                pagingState.allLoaded = items.isEmpty()
                isLoading.value = false
            }, {
                // An error also marks everything as loaded, so paging stops until resetProductList
                // calls pagingState.reset.
                pagingState.allLoaded = true
                pagingState.completed = false
                isLoading.value = false

                productCount.value = productAdapter.itemCount
            })
            .addTo(compositeDisposable)
    }

    /**
     * 상품 가져오기
     */
    fun loadProducts() {
        // Fetches the page at the query's current pageNo, which is the next page after earlier
        // successes.
        requestProducts()
    }

    /**
     * 새로고침
     */
    fun requestRefresh() {
        refreshTrigger.value = Unit
    }

    fun requestScrollToTop() {
        filterResetTrigger.value = Unit
    }
    // endregion

    // region Callback Methods

    /**
     * 카테고리 선택
     */
    override fun onSelectSubCategory(name: String) {
        Logger.debug("onSelectedSubCategory $name")

        selectedCategoryName = name
        // For example, with tabs ["All", "Tops", "Shoes"], the name "Shoes" selects index 2. An
        // unknown name leaves the index unchanged, and runCatching swallows any failure here.
        categoryList.value?.let {
            runCatching {
                val nameList = it.categoryList.map { category -> category.name }
                val index = nameList.indexOf(name)
                if (index != -1) {
                    selectedSubCategoryIndex.value = index
                }
            }
        }

        // A name with no matching entity, such as the all-categories label that startCategory
        // adds, removes the category restriction.
        val selectedCategoryEntity = categoryEntities.firstOrNull { it.categoryName == name }

        if (selectedCategoryEntity == null) {
            productQuery.productCategoryIds = null
        } else {
            productQuery.productCategoryIds = selectedCategoryEntity.categoryIds
        }


        // The reset must come before the request so the query starts again at page 1 on an empty
        // adapter.
        resetProductList()
        requestProducts()

        sendCategoryEvent(name)
    }

    /**
     * Clears only the filter fields. Sort and category stay as they are.
     */
    override fun clearFilter() {
        productQuery.onlyLikeStore = null
        productQuery.setShippingState(null)
        productQuery.minPrice = null
        productQuery.maxPrice = null
        currentFilter = null

        filterActive.value = false
        resetProductList()
        sendFilterResetEvent()
        requestProducts()
    }

    /**
     * Returns the tab selection, paging state, adapter, count and page number to their initial
     * values.
     */
    private fun resetProductList() {
        resetSelectedIndex()
        pagingState.reset()
        productList.clear()
        productCount.value = -1
        productQuery.pageNo = 1
    }

    fun resetSelectedIndex() {
        selectedIndex.value = 0
    }

    override fun applyFilter(filter: SortOptionsSheet.Filter) {
        // A filter with nothing selected is handled exactly like clearFilter.
        if (SortOptionsSheet.Filter.isEmpty(filter)) {
            clearFilter()
        } else {
            resetProductList()

            currentFilter = filter
            productQuery.setShippingState(filter.shippingState())

            // A filter without a price choice yields (null, null), which clears both price bounds.
            val priceRangePair = filter.priceFilter()?.let { priceFilter ->
                PriceFilterEnum.toPriceRange(priceFilter)
            } ?: Pair(null, null)

            productQuery.minPrice = priceRangePair.first
            productQuery.maxPrice = priceRangePair.second

            filterActive.value = true

            sendFilterEvent()
            requestProducts()
        }
    }

    /**
     * The cache keeps the sort label and value for display and tracking, while the query takes
     * selectSort for the request.
     */
    override fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        Logger.debug("onSortConfirm $selectSort CacheEntity $cacheEntity")
        sortCache.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        selectedSortText.value = cacheEntity.selectSortTxt

        productQuery.sort = selectSort

        resetProductList()
        sendSortEvent()
        requestProducts()
    }

    /**
     * Puts a product list supplied from outside in place of page 1. Setting pageNo to 2 makes the
     * next loadProducts fetch the following page. allLoaded and the loading flag are left
     * unchanged.
     */
    fun replaceProducts(list: List<ProductV3Entity>) {
        val tracking = createTracking()

        val itemList = list.map { product ->
            CouponProductItem(CategoryTabType.PRD_STORE_DETAIL_PRD_TAB, product).apply {
                if (tracking != null) {
                    this.setTracking(tracking)
                }
            }
        }

        productQuery.pageNo = 2
        productList.clear()
        productList.addItems(itemList)
        productCount.value = productAdapter.itemCount
        pagingState.completed = false
    }

    /**
     * genderId is only logged. Failures are logged and leave the previous category state in place.
     */
    fun startCategory(id: Long, genderId: String) {
        Logger.debug("Start Category $id $genderId")

        getStoreProductCategoryUseCase.execute(id)
            .map { categoryList ->
                if (categoryEntities.isNotEmpty()) {
                    categoryEntities.clear()
                }
                categoryEntities.addAll(categoryList)
                val list =
                    arrayListOf<CategoryItem>().apply {
                        add(CategoryItem(resManager.getString(StringRes.allCategory)))
                        categoryList.forEach {
                            add(CategoryItem(it.categoryName))
                        }
                    }
                // The new state starts with the first tab, the all-categories one, selected.
                CategoryUiState(0, list)
            }
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess {
                categoryList.value = it
            }
            .subscribe({}, { Logger.debug("Store category request failed $it") })
            .addTo(compositeDisposable)
    }

    // endregion

    // region Helper Methods

    private fun createTracking(): UserContextTracking {
        // Combines the current filter, the cached sort and the category name, then adds the
        // product-context parameter for this tab.
        val tracking = currentFilter.toUserContextTracking(
            sort = sortCache.selectSort,
            categoryName = selectedCategoryName
        )

        val productContext = AmplitudeEventMapper.toProductContext(CategoryTabType.PRD_STORE_DETAIL_PRD_TAB)
        tracking.amplitudeDetailPoint = hashMapOf<String, String>().apply {
            put(FAenums.PARAM_PRODUCT_CONTEXT.value, productContext.value)
        }


        return tracking

    }


    private fun sendFilterEvent() {
        // runCatching keeps a tracking failure from interrupting the filter flow that calls this.
        kotlin.runCatching {
            userTracking.send(FAenums.PRODUCT_FILTER) {
                putITRParams(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
                val json = JSONObject()
                json.put("ship_status", productQuery.shippingState?.value)
                // For example, min 10000 with no max gives "10000~". When both bounds are absent
                // the result is just "~", and the price_range key is left out.
                val priceRange = StringBuilder()
                if (productQuery.minPrice.hasValue()) {
                    priceRange.append(productQuery.minPrice.toString())
                }
                priceRange.append("~")
                if (productQuery.maxPrice.hasValue()) {
                    priceRange.append(productQuery.maxPrice.toString())
                }
                if (priceRange.toString() != "~") {
                    json.put("price_range", priceRange)
                }
                putJsonParams(FAenums.PARAM_DATA.value, json)
            }
        }
    }

    private fun sendSortEvent() {
        kotlin.runCatching {
            userTracking.send(FAenums.PRODUCT_ORDER_FILTER) {
                putITRParams(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
                // Sends the sort value that was just written to the query by onSortConfirm.
                putStringParams(FAenums.PARAM_ORDER, productQuery.sort.value)
            }
        }
    }

    private fun sendFilterResetEvent() {
        kotlin.runCatching {
            userTracking.send(FAenums.PRODUCT_FILTER_RESET) {
                putITRParams(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL)
            }
        }
    }

    private fun sendCategoryEvent(tabName: String) {
        // Reports the tab name to both the event logger and user tracking inside one runCatching,
        // so if the first call throws, the second one is skipped.
        kotlin.runCatching {
            eventLogger.log(FAenums.MAIN_CATEGORY_CLICK) {
                putStringParams(FAenums.PARAM_CATEGORY, tabName)
            }
            userTracking.send(FAenums.PRODUCT_CATEGORY_CLICK) {
                putStringParams(FAenums.PARAM_CATEGORY, tabName)
            }
        }

    }

    // endregion
}
