/*
 * Loads a paged list of issuable coupons for one product and tracks coupon downloads.
 * onFragmentCreated reads the product id from saved state, then either requests login with code
 * 4096 or calls refresh. The annotated result handlers refresh on login success or call emitUnit
 * on cancel. refresh resets queryParams to page 1, size 50 and issuable, then calls onLoadPage,
 * which maps the fetched coupons to CouponItem and fills the adapter. queryParams and loadingState
 * are the state these calls share.
 */
package com.norlanor.norvovia.ui.product_detail

import android.app.Activity
import android.os.Bundle
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.CouponQueryParams
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import pe.ProductListAdapter
import core.AccountManager
import coupon.GetCouponListUseCase
import io.reactivex.rxkotlin.addTo
import item.CouponItem
import ng.LoadingState
import productdetail.GetProductDetailUseCase
import oe.ActivityResultHandler
import ef.SchedulerProvider
import tracking.AmplitudeEventMapper

class IssuableCouponsViewModel(
    private val accountManager: AccountManager,
    private val getCouponListUseCase: GetCouponListUseCase,
    private val getProductDetailUseCase: GetProductDetailUseCase
) : ActivityViewModel() {
    private val couponAdapter by lazy {
        ProductListAdapter<CouponItem>()
    }
    val adapter
        get() = couponAdapter
    /**
     * Mutated in place by refresh, onLoadPage and onFragmentCreated; pageNo is the next page to
     * request.
     */
    private val queryParams = CouponQueryParams()
    val loadingState by lazy { LoadingState() }

    fun refresh() {
        queryParams.pageNo = 1
        queryParams.pageSize = 50
        queryParams.issuable = true
        loadingState.reset()
        onLoadPage()
    }

    fun onLoadPage() {
        getCouponListUseCase(accountManager.isAccountValid(), queryParams)
            .doOnSubscribe {
                loadingState.setLoading(true)
                // The full-screen loading indicator shows only for the first page; later pages
                // rely on loadingState.
                if (queryParams.pageNo == 1) {
                    showLoading()
                }
            }
            .map { it.second.map(::CouponItem) }
            .compose(SchedulerProvider.applySingleSchedulers())
            .subscribe({
                // Page 1 replaces the adapter contents, so a refresh never appends to stale
                // coupons; later pages append.
                if (queryParams.pageNo == 1) {
                    couponAdapter.clear()
                }
                couponAdapter.addAll(it)
                // Advances only on success: after page 1 loads, pageNo becomes 2, so the next
                // onLoadPage asks for page 2. A failed request leaves pageNo unchanged.
                queryParams.pageNo++
                loadingState.setLoading(false)
                // Reflects only the latest page, not the total number of items in the adapter.
                loadingState.setEmpty(it.isEmpty())
                hideLoading()
            }, {
                loadingState.setLoading(false)
                // Errors are shown as an empty list.
                loadingState.setEmpty(true)
                hideLoading()
            })
            .addTo(compositeDisposable)
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // A missing key falls back to 0L.
        queryParams.productId = savedStateHandle.get<Long>("com_norlanor_norvovia_intent_product_id") ?: 0L
        // Coupons can only be loaded for a logged-in account
        if (accountManager.isAccountValid().not()) {
            // The login result returns through the handlers below that are annotated with request
            // code 4096.
            postResult(ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class).requestCode(4096))
        } else {
            refresh()
        }
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_OK)
    fun onLoginSuccess(data: Bundle?) {
        refresh()
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(data: Bundle?) {
        emitUnit()
    }

    fun onCouponDownloaded(couponId: Int) {
        // Fetches the product detail only to attach its fields to the COUPON_ISSUED event; on
        // failure the error is ignored and nothing is tracked.
        queryParams.productId?.let { longValue ->
            val productId = longValue
            getProductDetailUseCase(productId)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe({ detail ->
                    eventTracker.send(FAenums.COUPON_ISSUED) {
                        param(FAenums.PARAM_ID, couponId)
                        string(
                            FAenums.PARAM_POINT,
                            FAenums.POINT_VALUE_AT_ITEM_DETAIL
                        )
                        AmplitudeEventMapper.run {
                            productDetail(detail)
                        }
                    }
                }, { })
                .addTo(compositeDisposable)
        }
    }
}
