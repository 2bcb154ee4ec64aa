/*
 * Shows a paged product list for one keyword, with sorting, filtering and a basket badge. On
 * creation it reads the keyword id, title and sort order from saved state, fills the shared
 * `productQuery` and requests the first page through `GetKeywordDetailUseCase`. Sort and filter
 * callbacks change that same query, then call `resetQuery` and `reqProducts` so the list restarts
 * from page one. Each successful response appends items to the adapter and advances `pageNo`, so a
 * later `reload` fetches the following page. Cart and search clicks are forwarded as results, and
 * the basket count, sort options, sort label and title reach the UI through LiveData.
 */
package com.norlanor.norvovia.viewmodels

import pe.ObservableValue
import pe.ProductListAdapter
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import basket.GetBasketCountUseCase
import re.CategoryTabType
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.PriceFilterEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.ProductListQueryMap
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import ng.LoadingState
import ng.SortOption
import core.AccountManager
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable
import item.CouponProductItem
import keyword.GetKeywordDetailUseCase
import oe.OnCreatedToResumed
import bs.Logger
import ef.SchedulerProvider
import com.norlanor.norvovia.dialog.SortOptionDialog as SortDialog
import sheet.SortOptionsSheet

class BrandKeywordDetailViewModel(
    private val accountManager: AccountManager,
    private val preferencesManager: PrefManager,
    private val resProvider: ResourceManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getKeywordDetailUseCase: GetKeywordDetailUseCase
) : ActivityViewModel(), SortOptionsSheet.ProductSelectionListener, SortDialog.SortSelectionListener {

    /**
     * Defaults to 0 when the saved state has no id, and is sent with every product request.
     */
    private var keywordId: Int = 0
    private var selectedSort: SortOption = SortOption(SortEnum.TRENDING, R.string.sort_trending)
    private var selectedFilter: SortOptionsSheet.Filter? = null
    /**
     * Set from the response's `maxPrice` (0 when absent) and published as the third value of
     * `priceRange`.
     */
    private var maxPriceValue: Int = 0
    private val productQuery by lazy { ProductListQueryMap() }
    val loadingState by lazy { LoadingState() }
    /**
     * Only reset to 0 by `resetQuery`; the page actually requested is `productQuery.pageNo`.
     */
    private var pageIndex: Int = 0
    /**
     * Holds the latest product request so that `resetQuery` can take it out of
     * `compositeDisposable`, which also disposes it. A response still in flight then cannot append
     * to the cleared adapter.
     */
    private var productsDisposable: Disposable? = null

    // LiveData
    private val _basketCount = MutableLiveData<Int>()
    private val keywordState = MutableLiveData<String?>()
    private val _sortOptions = MutableLiveData<Pair<List<SortOption>, SortOption>>()
    val sortLabel = MutableLiveData<String>()
    private val _pageLiveData by lazy { MutableLiveData<Int>() }
    private val _keywordTitle by lazy { MutableLiveData<CharSequence?>("") }
    /**
     * Holds the selected minimum, the selected maximum and the maximum price from the response;
     * unset bounds become 0.
     */
    private val priceRange = MutableLiveData<Triple<Long, Long, Long>>()

    private val _productAdapter by lazy { ProductListAdapter<CouponProductItem>() }
    /**
     * Starts at -1, and after every response becomes the index of the first adapter item: 0 when
     * the list has items, -1 when it is empty.
     */
    private val _productState by lazy { ObservableValue(-1) }
    val pageLiveData: LiveData<Int> get() = _pageLiveData

    val defaultFilters = listOf(R.layout.default_filter)
    private val filterSelected by lazy { ObservableValue(false) }
    val productAdapter get() = _productAdapter
    val productState: LiveData<Int> get() = _productState

    val basketCount: LiveData<Int> get() = _basketCount
    val sortOptions: LiveData<Pair<List<SortOption>, SortOption>> get() = _sortOptions
    val keywordTitle: LiveData<CharSequence?> get() = _keywordTitle

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // If the saved state lacks these keys, the id falls back to 0, the order to trending and
        // the title to null.
        keywordId = savedStateHandle.get<Int>("com_norlanor_norvovia_keyword_id") ?: 0
        val order = savedStateHandle.get<String>("com_norlanor_norvovia_intent_order") ?: SortEnum.TRENDING.value
        val sort = SortEnum.from(order)
        val keyword: String? = savedStateHandle.get("com_norlanor_norvovia_intent_keyword")
        _keywordTitle.value = keyword
        // Maps the sort to its label; TRENDING and any value not listed fall through to the
        // trending label.
        selectedSort = SortOption(
            sort,
            when (sort) {
                SortEnum.NEWEST -> R.string.sort_newest
                SortEnum.RISING -> R.string.sort_rising
                SortEnum.CHEAP -> R.string.sort_cheap
                SortEnum.EXPENSIVE -> R.string.sort_expensive
                else -> R.string.sort_trending
            }
        )
        productQuery.sort = sort
        productQuery.gender = preferencesManager.defaultGender
        // A null or empty keyword sends no keyword list at all, rather than a list holding an
        // empty string.
        productQuery.keywords = if (!keyword.isNullOrEmpty()) listOf(keyword) else null

        Logger.d("START $productQuery")
        selectedFilter = null
        filterSelected.value = false
        // The query is not reset here, so this request uses whatever `pageNo` the query currently
        // holds.
        reqProducts()
    }

    private fun resetQuery() {
        productsDisposable?.let { compositeDisposable.remove(it) }
        productsDisposable = null
        pageIndex = 0
        // Page 1 makes `reqProducts` show full-screen loading and lets the response replace the
        // title.
        productQuery.pageNo = 1
        productQuery.gender = preferencesManager.defaultGender
        loadingState.reset()
        productAdapter.clear()
        _pageLiveData.value = 0
    }

    fun onCartClick() {
        postResult(
            ActivityIntents.ForwardResultIntentBuilder(BasketV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        userTracker.send(FAenums.CART_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_BRAND_KEYWORD_DETAIL)
        }
    }

    fun reload() = reqProducts()

    fun onSearchClick() {
        postResult(
            ActivityIntents.ForwardResultIntentBuilder(SearchV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        userTracker.send(FAenums.SEARCH_BAR_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_HOME_BRAND_KEYWORD_DETAIL)
        }
    }

    /**
     * Clears only the filter fields; the sort order and keywords are kept for the new first page.
     */
    override fun clearFilters() {
        productQuery.isOnlyLikeStore = null
        productQuery.shippingState = null
        productQuery.minPrice = null
        productQuery.maxPrice = null
        selectedFilter = null
        filterSelected.value = false
        resetQuery()
        reqProducts()
    }

    override fun applyFilter(filter: SortOptionsSheet.Filter) {
        // A filter in its initial state is handled as clearing all filters.
        if (SortOptionsSheet.Filter.isInit(filter)) {
            clearFilters()
        } else {
            selectedFilter = filter
            productQuery.isOnlyLikeStore = filter.onlyLikeStores
            productQuery.shippingState = filter.shippingState
            // `to` binds tighter than `?:`, so a filter without a price range yields (null, null)
            // and removes both bounds.
            val priceRange = filter.priceRange?.let { PriceFilterEnum.run { it.toPriceRange() } } ?: null to null
            productQuery.minPrice = priceRange.first
            productQuery.maxPrice = priceRange.second
            filterSelected.value = true

            resetQuery()
            reqProducts()
        }
    }

    /**
     * Changing the sort keeps the current filters and restarts paging from page one.
     */
    override fun onSortSelected(sort: SortOption) {
        productQuery.sort = sort.sort
        selectedSort = sort

        sortLabel.value = resProvider.getString(sort.label)

        resetQuery()
        reqProducts()
    }

    private fun reqProducts() {
        Logger.d("API Query $productQuery")
        productsDisposable = getKeywordDetailUseCase.execute(keywordId, productQuery)
            .doOnSubscribe {
                // Only the first page shows full loading; later pages signal progress through
                // `loadingState` alone.
                if (productQuery.pageNo == 1) {
                    showLoading()
                }
                loadingState.setLoading(true)
            }
            .map { pair ->
                val categoryType = CategoryTabType.PRD_HOME_BRAND_KEYWORD_DETAIL_ITEM
                // Leaves the response metadata as it is and wraps each product as a
                // `CouponProductItem` tagged with the brand-keyword tab type.
                pair.first to pair.second.map { CouponProductItem(categoryType, it) }
            }
            .observeOn(SchedulerProvider.ui())
            .doFinally { hideLoading() }
            .subscribe(
                { keyword ->
                    maxPriceValue = keyword.first?.maxPrice ?: 0
                    // For example, a filter with min 10000 and no max, plus a response maxPrice of
                    // 50000, gives (10000, 0, 50000).
                    priceRange.value = Triple(
                        productQuery.minPrice?.toLong() ?: 0L,
                        productQuery.maxPrice?.toLong() ?: 0L,
                        maxPriceValue.toLong()
                    )
                    // Keyword title
                    if (productQuery.pageNo == 1) {
                        // The title is replaced only on the first page, and only by a non-empty
                        // value that differs from the current title.
                        keyword.first?.productKeywordTitle?.let {
                            if (it.isNotEmpty() && keywordTitle.value != it) {
                                _keywordTitle.value = it
                            }
                        }
                    }

                    loadingState.setLoading(false)
                    // An empty page marks the list empty, while earlier pages stay in the adapter.
                    loadingState.setEmpty(keyword.second.isEmpty())
                    productAdapter.addAll(keyword.second)
                    // Because the predicate is always true, this yields 0 for a non-empty list and
                    // -1 for an empty one.
                    _productState.value = productAdapter.items.indexOfFirst { true }

                    // Page Index
                    productQuery.pageNo++
                },
                {
                    loadingState.setLoading(false)
                    // On error `pageNo` is not advanced, so a later `reload` asks for the same
                    // page again.
                    loadingState.setEmpty(true)
                    _productState.value = productAdapter.items.indexOfFirst { true }
                }
            ).addTo(compositeDisposable)
    }

    fun start() {
        // Publishes the five sort choices together with the current selection, so the dialog can
        // mark the active choice.
        _sortOptions.value = Pair(
            listOf(
                SortOption(SortEnum.NEWEST, R.string.sort_newest),
                SortOption(SortEnum.TRENDING, R.string.sort_trending),
                SortOption(SortEnum.RISING, R.string.sort_rising),
                SortOption(SortEnum.CHEAP, R.string.sort_cheap),
                SortOption(SortEnum.EXPENSIVE, R.string.sort_expensive)
            ),
            selectedSort
        )
        sortLabel.value = resProvider.getString(selectedSort.label)
    }

    @OnCreatedToResumed
    fun reqGetCart() {
        // Skipped when logged out, so the basket count keeps its previous value. The count is
        // posted with `postValue` after the observer is moved to the UI scheduler.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                    { _basketCount.postValue(it) },
                    Logger::e
                ).addTo(compositeDisposable)
        }
    }
}
