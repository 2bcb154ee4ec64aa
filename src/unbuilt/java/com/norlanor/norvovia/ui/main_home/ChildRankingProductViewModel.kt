/*
 * Drives a ranking screen that shows a parent category's child tabs, an age filter and a paged,
 * numbered product ranking. setAgeList fills the age options and the tab adapter, restores the
 * stored age and loads the first page. Tab selection, deep links, age changes and resume-time
 * preference changes all go through resetQueryParams and then fetchProducts. These paths share
 * productQueryParameter (page number and dynamic filters), rankOffset and the selected age. The
 * selected age is also persisted under "user_age_query_params", so a change made elsewhere is
 * picked up on resume.
 */
package com.norlanor.norvovia.ui.main_home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.GetProductsWithMetaUseCase
import bs.Logger
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.filter.ProductAgeRangeSortItemModel
import com.norvovia.presentation.models.main_home_ranking.ChildRankingProductIntentModel
import com.norvovia.presentation.models.main_home_ranking.RankingProductIntentModel
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import df.DeepLinkEvent
import bus.EventBus as RxBus
import ef.SchedulerProvider
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import com.norlanor.norvovia.utils.ViewUtils
import ng.LoadingState
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import pj.AgeFilterDialog
import re.CategoryTabType
import com.norlanor.norvovia.R.layout as LayoutIds
import uh.RankingHeaderItem
import uh.RankingProductItem
import ye.ObjectUtils
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class ChildRankingProductViewModel(
    private val resManager: ResourceManager,
    private val prefManager: PrefManager,
    private val getProductsWithMetaUseCase: GetProductsWithMetaUseCase
) : FragmentViewModel(), AgeFilterDialog.AgeFilterListener {
    private val selectedAgeHolder by lazy { ActionEvent<ProductAgeRangeSortItemModel>() }
    private val productListAdapter by lazy { ProductListAdapter() }
    val categoryListAdapter: ProductListAdapter get() = productListAdapter
    val rankingListAdapter by lazy { ProductListAdapter() }
    val ageItems by lazy { mutableListOf<ProductAgeRangeSortItemModel>() }
    private val positionLiveData by lazy { MutableLiveData<Int>() }
    private val selectedAgeLiveData by lazy { MutableLiveData<ProductAgeRangeSortItemModel>() }
    private val selectedAgeNameHolder by lazy { ObservableValue(resManager.getString(StringRes.defaultAgeFilterName)) }
    val categoryPositionLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Starts at -1 so observers can tell "not loaded yet" from an empty result; afterwards it
     * holds the adapter's item count, including any header row.
     */
    private val productsLiveData by lazy { ObservableValue(-1) }
    private val productQueryParameter by lazy { ProductQueryParameter() }
    // rank number given to the next loaded product
    private var rankOffset = 1
    /**
     * Empty until a tab is chosen; selectCategory compares against it to skip reloading the tab
     * that is already shown.
     */
    private var selectedCategoryCode = ""
    private var ageQueryParams: String? = null
    private var productsDisposable: Disposable? = null
    val loadingState by lazy { LoadingState() }
    val itemLayouts =
        listOf(LayoutIds.ranking_product_item)

    /**
     * Read once from the saved state; a missing entry falls back to a default model, so children
     * and name are still usable.
     */
    private val intentModel by lazy {
        savedStateHandle.get<RankingProductIntentModel>("com_norlanor_norvovia_home_ranking_product")
            ?: RankingProductIntentModel()
    }

    /**
     * Index into intentModel.children; if indexOf finds nothing it is -1, getOrNull then yields
     * null and no tab filter is added to the query.
     */
    private var selectedIndex = 0

    fun observeProductCount(): LiveData<Int> = productsLiveData

    fun observePosition(): LiveData<Int> = positionLiveData

    fun observeSelectedAgeName(): LiveData<String> = selectedAgeNameHolder

    fun observeAgeFilterClick(): LiveData<ProductAgeRangeSortItemModel> = selectedAgeHolder

    private fun fetchProducts() {
        // Kept separately so resetQueryParams can dispose an in-flight request before a new filter
        // is applied, stopping a stale page from the previous tab or age landing in the list.
        productsDisposable = getProductsWithMetaUseCase.execute(productQueryParameter, true)
            .doOnSubscribe {
                loadingState.setLoading(true)
                showLoading()
                if (productQueryParameter.pageNo == 1) {
                    // Rank numbering restarts on the first page. For example, page 1 with 20
                    // products gets ranks 1–20 and leaves rankOffset at 21, so page 2 starts at
                    // 21.
                    rankOffset = 1
                }
            }
            .map {
                // The use case emits a pair; only its second component, the product list, is
                // mapped into rows.
                it.second
            }
            .map {
                mapToListItems(it)
            }
            .compose(SchedulerProvider.applySchedulers())
            .doOnNext { items ->
                hideLoading()
                // A first-page result replaces the list and scrolls back to the top; later pages
                // are appended.
                if (productQueryParameter.pageNo == 1) {
                    resetPosition()
                    rankingListAdapter.clearItems()
                }
                rankingListAdapter.addItems(items)
                loadingState.setLoading(false)
                loadingState.setEmpty(items.isEmpty())
                productsLiveData.value = rankingListAdapter.getItemsCount()
                // Advanced only after a successful page, so the next loadProducts call requests
                // the following page; after an error the same page is retried.
                productQueryParameter.pageNo = productQueryParameter.pageNo + 1
            }
            .doOnError {
                hideLoading()
                loadingState.setEmpty(true)
                loadingState.setLoading(false)
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun createUserContextTracking(): UserContextTracking? {
        val point = FAenums.POINT_VALUE_HOME_RANKING
        return UserContextTracking(
            screenName = intentModel.name,
            pointId = "${point.value}_${intentModel.id}",
            properties = hashMapOf(FAenums.PARAM_PRODUCT_CONTEXT.value to "${point.value}_${intentModel.name}")
        )
    }

    /**
     * Does nothing until age options exist. A null or empty value picks the first option.
     * Otherwise the option is matched case-insensitively, so "age_0_3" matches "AGE_0_3". An
     * unmatched value returns early and keeps the current selection. The chosen option is stored
     * in preferences and ageQueryParams, and this stored value is what onFragmentResumed compares
     * against.
     */
    private fun applyAgeFilter(queryParams: String?) {
        if (ageItems.isEmpty()) return
        val ageItem = if (queryParams.isNullOrEmpty()) {
            ageItems[0]
        } else {
            ageItems.firstOrNull {
                it.queryParams.uppercase() == queryParams.uppercase()
            } ?: return
        }

        selectedAgeLiveData.value = ageItem
        selectedAgeNameHolder.value = ageItem.name
        prefManager.putString("user_age_query_params", ageItem.queryParams)
        ageQueryParams = ageItem.queryParams
    }

    private fun mapToListItems(products: List<ProductV3Entity>): List<Any> {
        val items = mutableListOf<Any>()
        // Reads pageNo before fetchProducts increments it, so the header row is added only to the
        // first page, and only for brand intents.
        if (productQueryParameter.pageNo == 1 && intentModel.isBrand()) {
            items.add(
                RankingHeaderItem(
                    System.currentTimeMillis(),
                    ViewUtils.dpToPx(15),
                    0
                )
            )
        }
        val tracking = createUserContextTracking()
        items.addAll(
            products.mapIndexed { index, product ->
                RankingProductItem(
                    index + (rankOffset),
                    CategoryTabType.PRD_RANKING_TAB,
                    product
                ).apply {
                    tracking?.let { updateUserContext(it) }
                }
            }
        )
        // Advanced after numbering, so the next page continues the sequence.
        rankOffset += products.size
        return items
    }

    /**
     * Handles only events whose type equals 1. Debounce keeps the last event of a burst within 500
     * ms. The first param is read as a query string by prefixing "?", so "category2=toys" yields
     * "toys". A missing key gives "", which selectCategoryByCode ignores.
     */
    private fun initDeepLink() {
        RxBus.listen(DeepLinkEvent::class.java)
            .filter { ObjectUtils.isEqual(it.type, 1) }
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { event ->
                val params = event.params
                if (!params.isNullOrEmpty()) {
                    Logger.log("DEEP_LINK etc: ${params[0]}")
                    val url = Uri.parse("?${params[0]}")
                    val code = url.getQueryParameter("category2") ?: ""
                    selectCategoryByCode(code)
                }
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Rebuilds the request from scratch: page 1, then the selected tab's params, then the selected
     * age's params. Without the clear, filters from earlier tabs would accumulate.
     */
    private fun resetQueryParams() {
        productsDisposable?.dispose()
        productQueryParameter.pageNo = 1
        productQueryParameter.dynamicQueryParams.clear()
        val dynamic = intentModel.children.getOrNull(selectedIndex)?.queryParams
        if (!dynamic.isNullOrEmpty()) productQueryParameter.dynamicQueryParams.add(dynamic)
        val productAgeInfo = selectedAgeLiveData.value
        productAgeInfo?.let { productQueryParameter.dynamicQueryParams.add(it.queryParams) }
        loadingState.reset()
    }

    private fun refreshFilterDot() {
        // Defaults to true, so the dot shows until onAgeFilterClicked stores false.
        val showFilterDot = prefManager.getBoolean("is_show_user_age_filter_dot", true)
        filterDotLiveData.value = showFilterDot
    }

    override fun onAgeFilterSelected(ageItem: ProductAgeRangeSortItemModel) {
        // Ignored until an age has been applied at least once, and when the same option (compared
        // by name) is picked again, so no redundant reload happens.
        val oldAgeItem = selectedAgeLiveData.value ?: return
        if (oldAgeItem.name == ageItem.name) return
        applyAgeFilter(ageItem.queryParams)
        refresh()
        refreshFilterDot()
        mAnalyticsManager.send(FAenums.PRODUCT_AGE_FILTER_APPLY) {
            param(
                FAenums.PARAM_POINT,
                "${FAenums.POINT_VALUE_HOME_RANKING.value}_${intentModel.name}"
            )
            param(FAenums.PARAM_ORDER, ageItem.code)
        }
    }

    private fun selectCategoryByCode(code: String) {
        if (code.isEmpty()) return
        // Deep-link codes are matched against child names. An unknown code falls back to the first
        // tab, and an empty child list leaves the selection unchanged. postValue lets the fragment
        // move its tab indicator. The true flag suppresses click analytics.
        val pos = intentModel.children.indexOfFirst { it.name == code }
        if (pos > -1) {
            categoryPositionLiveData.postValue(pos)
            selectCategory(intentModel.children[pos], true)
        } else {
            val firstChild = intentModel.children.getOrNull(0) ?: return
            categoryPositionLiveData.postValue(0)
            selectCategory(firstChild, true)
        }
    }

    private val filterDotLiveData by lazy { MutableLiveData<Boolean>() }

    fun observeFilterDot(): LiveData<Boolean> = filterDotLiveData

    override fun onFragmentResumed() {
        super.onFragmentResumed()

        // Runs only once an age has been applied. It catches a preference changed on another
        // screen while this one was paused, then re-applies that age and reloads from page 1.
        if (ageQueryParams.isNullOrEmpty().not() && ageQueryParams != prefManager.getString(
                "user_age_query_params")
        ) {
            applyAgeFilter(prefManager.getString("user_age_query_params"))
            refresh()
        }

        refreshFilterDot()
    }

    fun loadProducts() {
        fetchProducts()
    }

    fun selectCategory(item: ChildRankingProductIntentModel, silent: Boolean) {
        // Re-selecting the current tab returns here, so no reload or analytics event is sent.
        if (selectedCategoryCode == item.name) return
        selectedCategoryCode = item.name
        selectedIndex = intentModel.children.indexOf(item)
        resetQueryParams()
        fetchProducts()

        if (silent.not()) {
            mEventTracker.send(FAenums.MAIN_CATEGORY_CLICK) {
                enumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_RANKING_SUB_TAB)
                stringParam(FAenums.PARAM_NAME, item.name)
            }
            mAnalyticsManager.send(FAenums.HOME_RANKING_CATEGORY) {
                param(FAenums.PARAM_NAME, item.name)
            }
        }
    }

    fun onAgeFilterClicked() {
        // Emits the current selection so the observer can open the age dialog with it preselected;
        // this may be null before any age is applied.
        selectedAgeHolder.value = selectedAgeLiveData.value
        prefManager.putBoolean("is_show_user_age_filter_dot", false)
        refreshFilterDot()
        mAnalyticsManager.send(FAenums.PRODUCT_AGE_FILTER_CLICK) {
            param(
                FAenums.PARAM_POINT,
                "${FAenums.POINT_VALUE_HOME_RANKING.value}_${intentModel.name}"
            )
        }
    }

    fun resetPosition() {
        positionLiveData.value = 0
    }

    /**
     * Must run before age filtering can work, since applyAgeFilter and onAgeFilterSelected depend
     * on ageItems and on an applied age. It also fills the tab adapter with the intent's children.
     */
    fun setAgeList(ageList: List<ProductAgeRangeSortItemModel>) {
        ageItems.clear()
        ageItems.addAll(ageList)
        productListAdapter.clearItems()
        productListAdapter.addItems(intentModel.children)
        applyAgeFilter(prefManager.getString("user_age_query_params"))
        refresh()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        initDeepLink()
    }

    /**
     * Drops any pending request and starts again at page 1 with the current tab and age filters.
     */
    fun refresh() {
        resetQueryParams()
        fetchProducts()
    }
}
