/*
 * Loads the products usable with a coupon page by page into a product adapter and a LoadingState,
 * and keeps a basket count. onFragmentCreated reads the coupon id, resets paging and requests page
 * 1. Each successful fetch raises pageNo, so later requestCouponProducts calls ask for the
 * following page. onFragmentResumed refreshes the basket count for logged-in users and sets it to
 * 0 otherwise. openBasket posts an intent for the basket screen and logs a click event.
 */
package com.norlanor.norvovia.viewmodels

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.error.RetrofitException
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.query.PagingQueryMap
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import io.reactivex.functions.Function as k_2
import ng.LoadingState
import od.GetCouponProductsUseCase
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import uh.CouponProductItem
import core.AccountManager
import yo.a

class CouponProductsViewModel(
    private val accountManager: AccountManager,
    private val getCouponProductsUseCase: GetCouponProductsUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : ActivityViewModel() {

    /**
     * Stays 0 when the intent carries no coupon id.
     */
    private var couponId: Int = 0
    private val pagingQueryMap: PagingQueryMap by lazy { PagingQueryMap() }
    private val basketCountHolder: ObservableValue<Int> by lazy { ObservableValue(0) }
    private val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val productAdapter: ProductListAdapter by lazy { ProductListAdapter() }
    val loadingState: LoadingState by lazy { LoadingState() }
    val basketCountLiveData: LiveData<Int>
        get() = basketCountHolder
    val messages: LiveData<String>
        get() = messageLiveData
    val productList: ProductListAdapter
        get() = productAdapter

    private fun fetchCouponProducts() {
        getCouponProductsUseCase.getCouponProducts(couponId, true, pagingQueryMap)
            .doOnSubscribe {
                loadingState.isLoading = true
                // The full loading indicator is shown only for page 1; later pages rely on
                // loadingState.isLoading alone.
                if (pagingQueryMap.pageNo == 1) showLoading()
            }
            .map(CouponItemMapper())
            .c(SchedulerProvider.ui())
            .subscribe({
                productAdapter.items = it
                loadingState.isLoading = false
                // Reflects only this page's result, so an empty later page also sets isEmpty to
                // true.
                loadingState.isEmpty = it.isEmpty()
                // Raised only on success, so a failed page is requested again with the same
                // number.
                pagingQueryMap.pageNo++
                hideLoading()
            }, {
                if (it is RetrofitException && pagingQueryMap.pageNo == 1) {
                    //첫 페이지 요청에서만 에러 메시지를 전달한다.
                    messageLiveData.o(it.errorBodyString)
                }
                // Any failure, on any page, marks the list empty and ends loading.
                loadingState.isEmpty = true
                loadingState.isLoading = false
                hideLoading()
            })
            .a(compositeDisposable)
    }

    /**
     * Wraps each entity with the PRD_COUPON_PRODUCT tab type and keeps the input order; an empty
     * list maps to an empty list.
     */
    private class CouponItemMapper :
        k_2<List<ProductV3Entity>, List<CouponProductItem>> {
        override fun apply(items: List<ProductV3Entity>): List<CouponProductItem> {
            val type = CategoryTabType.PRD_COUPON_PRODUCT
            return items.mapTo(mutableListOf()) { item ->
                CouponProductItem(type, item)
            }
        }
    }

    /**
     * Must run before the first fetch so that page 1 is requested against an empty adapter and a
     * fresh loading state.
     */
    private fun resetPaging() {
        pagingQueryMap.pageNo = 1
        productAdapter.clear()
        loadingState.reset()
    }

    fun openBasket() {
        //장바구니 화면으로 이동한다.
        postResult(ActivityIntentBuilder(BasketV2Activity::class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        // The click event carries the coupon-item-more point value, which tells this entry to the
        // basket apart from others.
        analyticsManager.sendSimpleClickEvent(FAenums.VIEW_CART) {
            putString(
                FAenums.PARAM_POINT.value,
                FAenums.POINT_VALUE_COUPON_ITEM_MORE.value
            )
        }
    }

    /**
     * Does not reset paging, so repeated calls move forward through the pages.
     */
    fun requestCouponProducts() {
        fetchCouponProducts()
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Logged-out users get 0 without a request.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase
                .getBasketCount()
                .c(SchedulerProvider.ui())
                .k {
                    basketCountHolder.o(it)
                }
                .subscribe({}, {})
                .a(compositeDisposable)
        } else basketCountHolder.o(0)
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // A missing coupon id falls back to 0.
        couponId = (savedStateHandle.c<Int>("com_norlanor_norvovia_intent_coupon_id")) ?: 0
        resetPaging()
        requestCouponProducts()
    }
}
