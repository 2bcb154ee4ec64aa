/*
 * Backs a screen that lists pinned products page by page, with category tabs, an out-of-stock
 * toggle and a cart badge. A shared ProductListQueryMap carries the category, sale flag and page
 * number into every product request, and each successful load advances its page. Selecting a
 * category or flipping the toggle resets the query and adapter, then reloads from page one.
 * Categories come from a separate use case and get a leading "all" entry, and the selected tab is
 * matched by name against the main category restored from saved state.
 */
package com.norlanor.norvovia.ui.main_pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import be.GetPinProductListUseCase
import bs.Logger
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ProductListQueryMap
import com.norvovia.presentation.models.product_category_search.ProductCategoryIntentModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.product_category.ProductCategoryActivity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import hd.GetPinProductsCategoriesUseCase
import state.CategoryUiState
import ng.LoadingState
import oe.OnViewCreated as OnCreate
import oe.OnCreatedToResumed
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import uh.CategoryItem
import item.CouponProductItem
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo

class PinProductsViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val getPinProductListUseCase: GetPinProductListUseCase,
    private val getPinProductsCategoriesUseCase: GetPinProductsCategoriesUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
) :
    ActivityViewModel() {
    /**
     * Shared by every product request; only resetQuery rewinds pageNo and only applyProductList
     * advances it.
     */
    private val queryMap by lazy {
        ProductListQueryMap().apply {
            sort = null
            gender = null
            isOnlySale = false
        }
    }
    private val cartCount by lazy { ObservableValue(0) }
    private val productCount by lazy { ObservableValue(0) }

    private val categories by lazy { MutableLiveData<CategoryUiState>() }

    private val selectedCategoryIndex by lazy { ObservableValue(0) }

    private val productAdapter by lazy { ProductListAdapter<CouponProductItem>() }
    /**
     * Stays at -1 after a reset until a load succeeds, so observers can tell "not loaded yet"
     * apart from zero results.
     */
    private val totalCount by lazy { ObservableValue(-1) }
    private val loadingState by lazy { LoadingState() }
    private val outOfStockFilter by lazy { ObservableValue(false) }
    private val soldOutFilter by lazy { ObservableValue(false) }

    private var selectedMainCategory: String? = null

    val cartCountLiveData: LiveData<Int>
        get() = cartCount
    val categoriesLiveData: LiveData<CategoryUiState>
        get() = categories
    val selectedCategoryIndexLiveData: LiveData<Int>
        get() = selectedCategoryIndex
    val productAdapterItem: ProductListAdapter<CouponProductItem>
        get() = productAdapter
    val totalCountLiveData: LiveData<Int>
        get() = totalCount
    val loadingStateLiveData: LoadingState
        get() = loadingState
    val productCountLiveData: LiveData<String>
        get() = productCount.map { count -> resManager.getString(R.string.formatProductCount, count) }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // A missing key becomes an empty string, which means no preselected category, so the query
        // keeps no main-category filter.
        val mainCategory = savedStateHandle.get<String>("com_norlanor_norvovia_select_main_category") ?: ""
        selectedMainCategory = mainCategory
        if(mainCategory.isNotEmpty()){
            queryMap.mainCategory = selectedMainCategory
        }
    }
    val soldOutFilterData: LiveData<Boolean>
        get() = soldOutFilter
    val outOfStockData: LiveData<Boolean>
        get() = outOfStockFilter


    private fun resetQuery() {
        loadingState.reset()
        productAdapter.clear()
        totalCount.value = -1
        queryMap.pageNo = 1
        // The query's sale flag mirrors the out-of-stock toggle, so the filter takes effect on the
        // next page-one request.
        queryMap.isOnlySale = outOfStockFilter.value == true //isOutStock
    }

    private fun requestCategories() {
        getPinProductsCategoriesUseCase(false)
            .subscribeOn(SchedulerProvider.io())
            .subscribe(
                { list ->
                    val tempList = mutableListOf<CategoryItem>()
                    // The "all" entry is prepended, so each server category sits one index higher
                    // than in the response; for example, with [A, B] and a saved category of B,
                    // the tab index becomes 2.
                    tempList.add(CategoryItem(resManager.getString(R.string.categoryAll)))
                    tempList.addAll(list.map { CategoryItem(it.division1) })
                    if(selectedMainCategory.isNullOrEmpty().not()){
                        val index = tempList.map { item-> item.name }.indexOf(selectedMainCategory)
                        // When the saved name is not in the list, the index keeps its current
                        // value, which is 0 on first load.
                        if (index > -1) {
                            selectedCategoryIndex.value = index
                        }
                    }
                    // Load errors are ignored, so no tab state is published on failure.
                    categories.value = CategoryUiState(selectedCategoryIndex.value!!, tempList)
                },
                {})
            .addTo(compositeDisposable)
    }

    private fun requestProducts() {
        Logger.d("PinProducts $queryMap")
        getPinProductListUseCase(queryMap, true)
            .doOnSubscribe {
                loadingState.setLoading(true)
                showLoading()
            }
            .subscribeOn(SchedulerProvider.io())
            .map { (count, list) ->
                if (queryMap.pageNo == 1) {
                    // The total is only taken from the first page, so later pages do not overwrite
                    // the count shown after a reset.
                    productCount.value = count?.totalCount ?: 0
                }
                list.map { CouponProductItem(CategoryTabType.PRD_MY_PRODUCTS, it) }
            }
            .doFinally { hideLoading() }
            .doOnSuccess { list ->
                applyProductList(true, list)
                // Runs after applyProductList, which therefore reads the item count before this
                // page is added; for example, 20 shown plus 20 new gives a total of 40.
                productAdapter.addAll(list)
            }
            .doOnError {
                // On failure pageNo is not advanced, so the next refresh asks for the same page
                // again.
                applyProductList(false, emptyList())
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun applyProductList(success: Boolean, list: List<CouponProductItem>) {
        if (success) {
            // The next call to requestProducts fetches the following page.
            queryMap.pageNo++
            totalCount.value = productAdapter.itemCount + list.size
            loadingState.setEmpty(list.isEmpty())
            loadingState.setLoading(false)
        } else {
            loadingState.setEmpty(true)
            loadingState.setLoading(false)
        }
        if (soldOutFilter.value == true) {
            soldOutFilter.value = false
        }
    }

    fun openCategorySearch() {
        // When no main category is set, the literal used as the "all" tab name is sent to the
        // search screen.
        val intentModel = ProductCategoryIntentModel(queryMap.mainCategory ?: "전체")
        val builder = ActivityIntents.ActivityIntentBuilder(ProductCategoryActivity::class)
        try {
            // A failure while putting the model is swallowed, and the screen is still opened
            // without it.
            builder.bundle.putParcelable("com_norlanor_norvovia_product_category_search_intent_model", intentModel)
        } catch (e: Exception) {
        }
        builder.postResult()
    }

    /**
     * Loads the next page without resetting, so repeated calls append pages.
     */
    fun refreshProducts() {
        requestProducts()
    }

    fun toggleOutOfStock() {
        outOfStockFilter.value = outOfStockFilter.value != true
        Logger.d( "isOutStock ${outOfStockFilter.value}")
        resetQuery()
        requestProducts()
        // Analytics is sent only when the filter is switched on, not when it is switched off.
        if(outOfStockFilter.value == true){
            analyticsManager.send(FAenums.EXCLUDE_SOLD_OUT) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT_MORE)
            }
        }
    }

    fun selectCategory(name: String) {
        // Does nothing until categories have loaded or when the name matches no tab, and any
        // exception inside is swallowed by runCatching.
        categories.value?.let { state ->
            runCatching {
                val index = state.categories.map { it.name }.indexOf(name)
                if (index > -1) {
                    selectedCategoryIndex.value = index
                    // The literal "all" tab clears the main-category filter instead of sending
                    // that name as a category.
                    if (name == "전체") {
                        queryMap.mainCategory = null
                    } else {
                        queryMap.mainCategory = name
                    }
                    resetQuery()
                    requestProducts()
                    trackCategoryClick(name)
                }
            }
        }
    }

    fun onCartClick() {
        analyticsManager.send(FAenums.CART_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT_MORE)
        }
    }

    fun trackCategoryClick(name: String){
        userTracker.sendSimpleClickEvent(FAenums.MAIN_CATEGORY_CLICK) {
            putString(FAenums.PARAM_POINT.value, FAenums.POINT_VALUE_PIN_PIN_MORE_CATEGORY.value)
        }
        analyticsManager.send(FAenums.PIN_PRODUCTS_CATEGORY_CLICK){
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT_MORE)
            put(FAenums.DIVISION_1_NAME, name)
        }
    }

    fun onSearchBarClick() {
        analyticsManager.send(FAenums.SEARCH_BAR_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT_MORE)
        }
    }

    @OnCreatedToResumed
    fun onCartCount() {
        // Logged-out users get a zero badge without any request; for logged-in users, fetch errors
        // leave the last count in place.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase().subscribeOn(SchedulerProvider.io())
                .subscribe(
                    { count ->
                        cartCount.value = count
                    },
                    { })
                .addTo(compositeDisposable)
        } else {
            cartCount.value = 0
        }
    }

    @OnCreate
    fun start() {
        // The query is reset before the first fetch, and categories and products are then
        // requested independently, so they can finish in either order.
        resetQuery()
        requestCategories()
        requestProducts()
    }
}
