/*
 * Loads a paged list of coupon products filtered by one condition passed in saved state. It
 * exposes the title, the list adapter, the paging state and the basket count to the screen. On
 * creation, the stored intent model sets the title and starts requestInitData. For price or age
 * conditions, requestInitData first fetches condition data to turn the condition's code into query
 * values, then builds queryParameter and calls requestProducts. Each successful load appends items
 * and advances queryParameter.pageNo, so the next requestProducts call fetches the following page.
 */
package com.norlanor.norvovia.ui.product_condition_more

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.GetProductsWithMetaUseCase
import ce.GetProductConditionDataUseCase
import com.norvovia.model.enums.DeliveryFilterEnum
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.product_condition.ProductConditionAgeRangeModel
import com.norvovia.model.ui.product_condition.ProductConditionFilterModel
import com.norvovia.model.ui.product_condition.ProductConditionPriceRangeModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.product_condition_more.ProductConditionMoreIntentModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import java.text.ParseException
import ng.LoadingState
import pe.ProductListAdapter
import re.CategoryTabType
import item.CouponProductItem
import core.AccountManager
import io.reactivex.rxkotlin.addTo

class ProductConditionMoreActivityViewModel(
        private val getProductsWithMetaUseCase: GetProductsWithMetaUseCase,
        private val getProductConditionDataUseCase: GetProductConditionDataUseCase,
        private val getBasketCountUseCase: GetBasketCountUseCase,
        private val accountManager: AccountManager
) :
        ActivityViewModel() {
    /**
     * Current query shared by requestProducts and onProductsLoaded; only requestInitData replaces
     * it, and only onProductsLoaded increments its pageNo.
     */
    private var queryParameter = ProductQueryParameter()

    private val conditionTitleState by lazy { MutableLiveData<String>() }
    val conditionTitleLiveData: LiveData<String>
        get() = conditionTitleState

    // 상품 어댑터
    val productsAdapter by lazy { ProductListAdapter<CouponProductItem>() }
    // 로딩 상태
    val pagingState by lazy { LoadingState() }
    // 장바구니 데이터
    private val basketCountState by lazy { MutableLiveData<Int>() }
    val basketCountLiveData: LiveData<Int>
        get() = basketCountState

    /**
     * Builds a fresh query from the intent's filter; ageList and priceList are only read for Age
     * and Price, so callers with other filters may omit them.
     */
    private fun buildQueryParameter(
            intent: ProductConditionMoreIntentModel,
            ageList: List<ProductConditionAgeRangeModel> = listOf(),
            priceList: List<ProductConditionPriceRangeModel> = listOf()
    ): ProductQueryParameter {
        val params = ProductQueryParameter()

        when (val condition = intent.filterModel) {
            is ProductConditionFilterModel.BestReview -> {
                params.isBestReview = true
            }
            is ProductConditionFilterModel.Shipping -> {
                // Include delivery good
                params.shippingState = DeliveryFilterEnum.INCLUDE_DELIVERY_GOOD
            }
            is ProductConditionFilterModel.Age -> {
                // Uses the first entry whose code matches; with no match or a null query, the age
                // condition adds nothing to the query.
                ageList.firstOrNull { it.code == condition.code }
                        ?.query?.let { params.dynamicQueryParams.add(it) }
            }
            is ProductConditionFilterModel.Price -> {
                // Bounds are set only when non-null; a matching entry with min 1000 and max null
                // sets minPrice to 1000 and leaves maxPrice as built.
                priceList.firstOrNull { it.code == condition.code }
                        ?.let {
                            it.min?.let { min -> params.minPrice = min }
                            it.max?.let { max -> params.maxPrice = max }
                        }
            }
            else -> {
                // default
                params.isBestReview = true
            }
        }
        params.storeGroup = intent.storeGroup
        // The intent's own query is appended after any age query, so both are sent together.
        intent.queryParams?.let { params.dynamicQueryParams.add(it) }
        return params
    }

    /**
     * Clears the adapter only on the first page, so later pages append; a failure marks the list
     * empty without touching pageNo, so a retry requests the same page.
     */
    private fun onProductsLoaded(
            success: Boolean, list: List<CouponProductItem> = listOf()
    ) {
        if (success) {
            if (queryParameter.pageNo == 1) {
                productsAdapter.clear()
            }
            productsAdapter.addAll(list)

            // Advances even for an empty result; for example, a successful load at pageNo 3 with
            // no items sets pageNo to 4 and the empty state to true.
            queryParameter.pageNo += 1

            pagingState.setEmpty(list.isEmpty())
            pagingState.setLoading(false)
        } else {
            pagingState.setEmpty(true)
            pagingState.setLoading(false)
        }
        hideLoading()
    }

    private fun requestInitData(intent: ProductConditionMoreIntentModel) {
        val condition = intent.filterModel
        // Only price and age conditions need the remote condition data to map their code to query
        // values; the other filters are built synchronously.
        if (condition is ProductConditionFilterModel.Price || condition is ProductConditionFilterModel.Age) {
            // If fetching the condition data fails, it is reported as a failed product load, which
            // leaves the list in its empty state.
            getProductConditionDataUseCase
                    .execute()
                    .map { buildQueryParameter(intent, it.ageList, it.priceRangeList) }
                    .observeOn(SchedulerProvider.Schedulers.main())
                    .doOnSuccess {
                        // Stores a copy of the built parameter; the product request runs here, so
                        // it starts only after the condition data arrives on the main scheduler.
                        queryParameter = it.copy()
                        requestProducts()
                    }
                    .subscribe({}, { onProductsLoaded(false) })
                    .addTo(compositeDisposable)
        } else {
            queryParameter = buildQueryParameter(intent).copy()
            requestProducts()
        }
    }

    /**
     * Requests the page held in queryParameter and maps the second element of the returned pair to
     * items tagged with the condition-preview-more tab type; errors go to onProductsLoaded(false)
     * and are then swallowed by the empty error handler.
     */
    private fun requestProducts() {
        getProductsWithMetaUseCase
                .execute(queryParameter, true)
                .doOnSubscribe {
                    // The blocking loading indicator appears only for the first page; later pages
                    // show progress through pagingState alone.
                    if (queryParameter.pageNo == 1) {
                        showLoading()
                    }
                    pagingState.setLoading(true)
                }
                .map { p ->
                    p.second.map {
                        CouponProductItem(
                                CategoryTabType.PRD_WITH_CATEGORY_CONDITION_PREVIEW_MORE,
                                it
                        )
                    }
                }
                .observeOn(SchedulerProvider.Schedulers.main())
                .doOnSuccess { onProductsLoaded(true, it) }
                .doOnError { onProductsLoaded(false) }
                .subscribe({}, {})
                .addTo(compositeDisposable)
    }

    fun openBasket() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing basket activity to the front instead
        // of stacking another one.
        postResult(ActivityIntents.Builder(BasketV2Activity::class).flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    fun openSearch() {
        postResult(ActivityIntents.Builder(SearchV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    /**
     * Reuses queryParameter unchanged, so after a successful load this fetches the page after the
     * last one loaded.
     */
    fun refreshProducts(){
        requestProducts()
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Logged-out users get a count of 0 without a request; a failed count request keeps the
        // previous value.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                    .observeOn(SchedulerProvider.Schedulers.main())
                    .doOnSuccess { basketCountState.value = it }
                    .subscribe({}, {})
                    .addTo(compositeDisposable)
        } else {
            basketCountState.value = 0
        }
    }

    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // The intent model is read under this fixed saved-state key; when it is absent, no title
        // or products are loaded and emitUnit is called instead.
        savedStateHandle
                .get<ProductConditionMoreIntentModel>("com_norlanor_norvovia_product_condition_more")
                ?.let {
                    conditionTitleState.value = it.title.toString()
                    requestInitData(it)
                } ?: emitUnit()
    }
}
