/*
 * Backs a pin tab screen with three product sections (pinned, recently viewed and recommended),
 * each held in a ProductListAdapter with a count and a scroll-position LiveData that the fragment
 * observes. start() resets the category selection and then runs the pin, category, recent and
 * recommended loads. Each load calls an Rx use case, maps the results to UI items, switches to the
 * main thread, replaces its list and ties the subscription to compositeDisposable. selectCategory
 * writes pinQuery.mainCategory, which loadPinProducts reads, so the query must be set before a pin
 * load starts. The open actions emit navigation events through sendEvent and then send click
 * analytics.
 */
package com.norlanor.norvovia.ui.main_pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.GetPinProductListUseCase
import be.GetRecentProductListUseCase
import be.GetRecommendForUserProductsUseCase
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebasePropertyEnum
import com.norvovia.model.query.ProductListQueryMap
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.activities.RecentlyViewedProductsActivity
import com.norlanor.norvovia.ui.activities.RecommendProductsActivity
import com.norlanor.norvovia.ui.product_category.ProductCategoryActivity
import bus.EventBus
import repository.ProductRepository
import ef.SchedulerProvider
import hd.GetPinProductsCategoriesUseCase
import ng.CategoryUiState
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import uh.CategoryItem
import uh.CoordiProductItem
import uh.PinProductItem
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo
import bs.Logger
import cf.IdValidator

class PinProductFragmentViewModel(
    private val accountManager: AccountManager,
    private val getPinProductListUseCase: GetPinProductListUseCase,
    private val getRecentProductListUseCase: GetRecentProductListUseCase,
    private val getRecommendForUserProductsUseCase: GetRecommendForUserProductsUseCase,
    private val getPinProductsCategoriesUseCase: GetPinProductsCategoriesUseCase,
    private val resourceManager: ResourceManager,
) : FragmentViewModel() {

    private val pinProductList by lazy { ProductListAdapter() }
    /**
     * -1 is the value before any load and after resetSelection; successful unfiltered loads write
     * the total, and failures write 0.
     */
    private val _pinCount by lazy { ObservableValue(-1) }
    private val _categoryItems by lazy { MutableLiveData<CategoryUiState>() }
    /**
     * Indexes into CategoryUiState.items, where 0 is the "all" entry that loadCategories always
     * puts first.
     */
    private val _selectedIndex by lazy { ObservableValue(0) }
    private val _pinPosition by lazy { MutableLiveData<Int>() }
    /**
     * Shared by the pin load and openPinProducts: page size 10 with no sort, gender or sale
     * filter. Only mainCategory changes, through selectCategory and resetSelection.
     */
    private val pinQuery by lazy {
        ProductListQueryMap().apply {
            sort = null
            gender = null
            pageSize = 10
            onlySale = false
        }
    }

    private val recentProductList by lazy { ProductListAdapter() }
    private val _recentCount by lazy { ObservableValue(-1) }
    private val _recentPosition by lazy { MutableLiveData<Int>() }
    /**
     * Same settings as pinQuery, but nothing in this class ever changes it.
     */
    private val recentQuery by lazy {
        ProductListQueryMap().apply {
            sort = null
            gender = null
            pageSize = 10
            onlySale = false
        }
    }

    /**
     * Has no query of its own; loadRecommendedProducts caps this list at 10 items.
     */
    private val recommendedProductList by lazy { ProductListAdapter() }
    private val _recommendedCount by lazy { ObservableValue(-1) }
    private val _recommendedPosition by lazy { MutableLiveData<Int>() }

    private val _refreshing by lazy { ObservableValue(false) }

    val categories: LiveData<CategoryUiState>
        get() = _categoryItems
    val selectedIndexLive: LiveData<Int>
        get() = _selectedIndex
    val pinProducts: ProductListAdapter
        get() = pinProductList
    val pinCountLive: LiveData<Int>
        get() = _pinCount
    val recentProducts: ProductListAdapter
        get() = recentProductList
    val recentCountLive: LiveData<Int>
        get() = _recentCount
    val recommendedProducts: ProductListAdapter
        get() = recommendedProductList
    val recommendedCountLive: LiveData<Int>
        get() = _recommendedCount
    val pinPositionLive: LiveData<Int>
        get() = _pinPosition
    val recentPositionLive: LiveData<Int>
        get() = _recentPosition
    val recommendedPositionLive: LiveData<Int>
        get() = _recommendedPosition

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // Each creation of the fragment runs a full reset and reload.
        start()
    }

    override fun onScreenResumed() {
        super.onScreenResumed()
        // On resume the pins reload only under the conditions in loadPinsIfReady, while the recent
        // list always reloads.
        refreshOnResume()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // An invalid id triggers a full pin reload. A valid id is removed locally instead: if the
        // list holds pins 3 and 7 and id 7 arrives, item 7 is dropped and a count of 12 becomes
        // 11. If 7 is not in the loaded page, the pins reload from the use case.
        ProductRepository
            .observeSelectedId()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                { id ->
                    if (IdValidator.isInvalid(id)) {
                        loadPinProducts()
                    } else {
                        // Drop the matching pin from the current list instead of reloading it
                        var hasSelectedInCurrentList = false
                        pinProductList.removeAll { uiModel ->
                            if (uiModel is PinProductItem && uiModel.product.id == id) {
                                hasSelectedInCurrentList = true
                                true
                            } else {
                                false
                            }
                        }
                        if (hasSelectedInCurrentList) {
                            // A null count falls back to 0 instead of being decremented.
                            _pinCount.value = pinCountLive.value?.minus(1) ?: 0
                        } else {
                            loadPinProducts()
                        }
                    }
                },
                { Logger.e("SelectedPin Error $it") },
            )
            .addTo(compositeDisposable)
        // Every account event reruns start(), which clears the category filter and reloads all
        // four sources.
        EventBus
            .accountEvents()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { start() }
            .subscribe()
            .addTo(compositeDisposable)
    }

    val refreshingState: LiveData<Boolean>
        get() = _refreshing

    fun openPinProducts() {
        val intentBuilder = ActivityIntents.Builder(PinProductsActivity::class)
        try {
            // The full pin screen opens with the same category. An unfiltered query (null) adds no
            // extra.
            pinQuery.mainCategory?.let {
                intentBuilder.bundle.putString("com_norlanor_norvovia_select_main_category", it)
            }
        } catch (e: Exception) {
            // Extras are optional; the screen opens without them.
        }

        sendEvent(intentBuilder)
        sendPinMoreClick()
    }

    fun openCategories() {
        val intentBuilder = ActivityIntents.Builder(ProductCategoryActivity::class)
        sendEvent(intentBuilder)
    }

    fun openRecentProducts() {
        val intentBuilder = ActivityIntents.Builder(RecentlyViewedProductsActivity::class)
        try {
            intentBuilder.bundle.putString(
                "com_norlanor_norvovia_intent_recent_view_pin_point",
                FAenums.POINT_VALUE_PIN_RECENT_MORE.value,
            )
        } catch (e: Exception) {
            // Extras are optional; the screen opens without them.
        }

        sendEvent(intentBuilder)
        sendRecentMoreClick()
    }

    fun openRecommendProducts() {
        // Opens with no extras, unlike the pin and recent screens.
        val intentBuilder = ActivityIntents.Builder(RecommendProductsActivity::class)

        sendEvent(intentBuilder)
        sendRecommendMoreClick()
    }

    fun selectCategory(name: String) {
        // Unknown names, or a call made before categories have loaded, change nothing. For
        // example, with items [all, A, B], selecting "B" sets index 2, sets mainCategory to "B",
        // reloads the pins and sends both analytics events. runCatching discards any exception
        // thrown by the lookup, the load or the analytics calls.
        categories.value?.let { state ->
            runCatching {
                state.items
                    .map { it.name }
                    .indexOf(name)
                    .let {
                        if (it > -1) {
                            _selectedIndex.value = it
                            // Matching this fixed literal clears the filter, so the pins load
                            // unfiltered and the total count is updated again.
                            if (name == "\uc804\uccb4") {
                                pinQuery.mainCategory = null
                            } else {
                                pinQuery.mainCategory = name
                            }
                            loadPinProducts()

                            analyticsManager.send(FAenums.MAIN_CATEGORY_CLICK) {
                                setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PIN_CATEGORY)
                            }

                            amplitudeManager.send(FAenums.PIN_PRODUCTS_CATEGORY_CLICK) {
                                setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT)
                                setStringParam(FAenums.PARAM_DIVISION_1_NAME, name)
                            }
                        }
                    }
            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        // Only stores the flag; no load is started here.
        _refreshing.value = refreshing
    }

    /**
     * Returns to the first tab with an unfiltered query. It does not reload anything, so each
     * caller follows it with the loads.
     */
    private fun resetSelection() {
        _pinCount.value = -1
        _selectedIndex.value = 0
        pinQuery.mainCategory = null
    }

    private fun refreshOnResume() {
        loadPinsIfReady()
        loadRecentProducts()
    }

    private fun loadCategories() {
        // Reads from the local source. The localized "all" label is prepended, so remote names
        // shift by one: [A, B] becomes [all, A, B]. The state carries the current selected index
        // so the tab highlight is restored.
        getPinProductsCategoriesUseCase
            .get(isFromRemote = false)
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                val items = mutableListOf<CategoryItem>()
                items.add(CategoryItem(resourceManager.getString(StringRes.category_all)))
                items.addAll(it.map { CategoryItem(it.name) })

                _categoryItems.value = CategoryUiState(
                    _selectedIndex.value,
                    items,
                )
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun loadPinProducts() {
        // Captured before the request, so the count check below uses the category that was
        // requested even if the selection changes before results arrive.
        val mainCategory = pinQuery.mainCategory
        getPinProductListUseCase
            .get(pinQuery)
            .map { pair ->
                val totalCount = pair.first?.totalCount ?: 0
                // A missing header counts as 0. Every product is wrapped for the pin tab.
                totalCount to pair.second.map { PinProductItem(CategoryTabType.PRD_PIN_TAB, it) }
            }
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { pair ->
                pinProductList.apply {
                    clear()
                    addAll(pair.second)
                }

                // Only unfiltered loads update the count, so while a category is selected the
                // badge keeps showing the overall total.
                if (mainCategory == null) {
                    _pinCount.value = pair.first
                }

                // Resetting to 0 sends the view back to the start of the replaced list.
                _pinPosition.value = 0

                // Stores the total as a Firebase user property. runCatching ignores any failure of
                // that call, so the list update above still stands.
                analyticsManager.firebase.runCatching {
                    setUserProperty(
                        FirebasePropertyEnum.USER_PINS.value,
                        pair.first.toString(),
                    )
                }
            }
            .doOnError {
                // On failure the count shows 0, but the list keeps its previous items. The empty
                // handlers in subscribe keep the error from reaching RxJava's global handler.
                Logger.e("PinProducts Error $it")
                _pinCount.value = 0
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun loadRecentProducts() {
        // Reads local data only. The count is the header total, or 0 when the header is missing.
        getRecentProductListUseCase
            .get(recentQuery, isFromRemote = false)
            .map { pair ->
                (pair.first?.totalCount ?: 0) to
                    pair.second.map { CoordiProductItem(CategoryTabType.PRD_PIN_TAB_RECENT, it) }
            }
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                {
                    recentProductList.apply {
                        clear()
                        addAll(it.second)
                    }
                    _recentCount.value = it.first
                    _recentPosition.value = 0
                },
                {
                    Logger.e("RecentProducts Error $it")
                    _recentCount.value = 0
                },
            )
            .addTo(compositeDisposable)
    }

    private fun loadRecommendedProducts() {
        // Uses the account's gender. Every item shares a single tracking object tagged with the
        // recommend point. The cap is applied after mapping: 25 results become 10 items, and the
        // count shows 10.
        getRecommendForUserProductsUseCase
            .get(accountManager.getUserGender(), false)
            .map { list ->
                val tracking = UserContextTracking(point = FAenums.POINT_VALUE_PIN_RECOMMEND.value)
                list.map {
                    CoordiProductItem(CategoryTabType.PRD_PIN_TAB_RECOMMEND, it).apply {
                        userContextTracking = tracking
                    }
                }.take(10)
            }
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                recommendedProductList.apply {
                    clear()
                    addAll(it)
                }
                _recommendedCount.value = it.size
                _recommendedPosition.value = 0
            }
            .doOnError {
                // Only the count is zeroed on error; the previously shown items stay.
                _recommendedCount.value = 0
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    fun start() {
        // resetSelection must run first, so that loadPinProducts sees a null category and updates
        // the count, and loadCategories saves index 0 into its state.
        resetSelection()
        loadPinProducts()
        loadCategories()
        loadRecentProducts()
        loadRecommendedProducts()
    }

    private fun loadPinsIfReady() {
        // Returns early while the first tab is selected or before categories exist. Otherwise it
        // switches back to "all" and reloads the categories and pins, and any exception raised
        // while starting them is discarded.
        if (_selectedIndex.value == 0) {
            return
        }
        val hasCategories = _categoryItems.value != null
        if (!hasCategories) {
            return
        }

        runCatching {
            resetSelection()
            loadCategories()
            loadPinProducts()
        }
    }

    private fun sendPinMoreClick() {
        // Each "more" click sends an ITEM_CLICK event carrying its own point value, plus a second
        // event tagged with the shared pin product point.
        analyticsManager.sendSimpleClickEvent(FAenums.ITEM_CLICK) {
            putString(FAenums.PARAM_POINT.value, FAenums.POINT_VALUE_PIN_PIN_MORE.value)
        }
        amplitudeManager.send(FAenums.PIN_PRODUCT_MORE_CLICK) {
            setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT)
        }
    }

    private fun sendRecentMoreClick() {
        // Same pattern as the pin click, with the recent point value and the recent event.
        analyticsManager.sendSimpleClickEvent(FAenums.ITEM_CLICK) {
            putString(FAenums.PARAM_POINT.value, FAenums.POINT_VALUE_PIN_RECENT_MORE.value)
        }
        amplitudeManager.send(FAenums.PIN_RECENT_MORE_CLICK) {
            setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT)
        }
    }

    private fun sendRecommendMoreClick() {
        // Same pattern again, using the recommend point value and the view-more event.
        analyticsManager.sendSimpleClickEvent(FAenums.ITEM_CLICK) {
            putString(FAenums.PARAM_POINT.value, FAenums.POINT_VALUE_PIN_RECOMMEND_MORE.value)
        }
        amplitudeManager.send(FAenums.PIN_RECOMMEND_PRODUCT_VIEW_MORE_CLICK) {
            setParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_PRODUCT)
        }
    }
}
