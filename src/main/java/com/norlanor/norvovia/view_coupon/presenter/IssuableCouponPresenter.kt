/*
 * Loads the coupons that can be issued for a product, a page at a time, and checks the issue
 * status of given ids. The product id comes from the launching intent. Every member emission
 * reloads the list. The list loads only after the cache manager finishes fetching the member's
 * coupons. Each reload drops the previous pager and resets the shared page counter, so only one
 * pager feeds the view.
 */
package com.norlanor.norvovia.view_coupon.presenter

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import com.norlanor.norvovia.manager.pagination.PageLoader
import android.app.Activity
import android.content.Intent
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.CouponSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.IssuableCouponContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class IssuableCouponPresenter(
    view: IssuableCouponContract.View,
    environment: Environment
) : IssuableCouponContract.Presenter(view, environment) {

    /**
     * Stays 0 until intent() runs, and reqGetCoupon ignores a value of 0.
     */
    private var productId: Long = 0

    private var pagerDisposable: Disposable? = null

    private fun reqGetCoupon(productId: Long) {
        // A missing "product_id" extra gives 0, so no request is made.
        if (productId <= 0) {
            return
        }
        // The pager is built only inside onComplete, so the issuable list never loads before this
        // fetch, called with argument 1, reports completion.
        CouponCacheManager.fetchMyCoupons(environment, 1, listener = object : CouponCacheManager.CouponLoadListener {
            override fun onComplete() {
                // Disposing the old pager first keeps an earlier member emission from delivering
                // pages alongside the new one.
                pagerDisposable?.dispose()
                norvoviaPaginationManager.reset()
                val pager = RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<CouponSuccessResponse>> {
                    // The page number comes from the counter's next(), not from offset, and each
                    // request asks for 25 coupons.
                    override fun loadPage(offset: Int): Flowable<JSendResponse<CouponSuccessResponse>> =
                        environment.apiManager.getService(CouponApi::class.java)
                            .getDiscountCoupons(productId, norvoviaPaginationManager.next(), 25)
                            .lift(environment.apiManager.createResponseTransformer())
                            .subscribeOn(Schedulers.io())
                })
                    .build()
                pagerDisposable = pager.loadPages()
                    .doOnNext { jsend ->
                        pager.setLast((jsend.data?.meta?.nextPage == 0) || ((jsend.data?.meta?.nextPage == norvoviaPaginationManager.count)))
                    }
                    .map { it.data?.payload ?: listOf() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({ payload ->
                        view.showIssuableCoupons(payload)
                    }, {
                        Timber.e(it, "reqGetCoupon: ")
                        // A failed page is logged and shown as a message, with no retry here.
                        view.showMessage(environment.apiManager.getErrorMessage(it))
                    })
            }
        })
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        // Any result other than RESULT_OK closes this screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        productId = intent.getLongExtra("product_id", 0)
    }

    /**
     * Shared by loadPage and the setLast check, and reset on each reload.
     */
    private var norvoviaPaginationManager: PageCounter = PageCounter()

    override fun onPostCreate() {
        super.onPostCreate()
        // The empty-member stream only hides the loading indicator.
        environment.currentMember.emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    view.hideLoading()
                },
                {
                    Timber.e(it)
                }
            )
        environment.currentMember.memberFlowable
            .compose(bindToLifecycle())
            .subscribe({
                // Runs once for each emitted member, each time starting again from the first page.
                reqGetCoupon(productId)
            }, {
                Timber.e(it)
            })
    }

    override fun reqCheckIssuableCoupon(ids: List<Int>) {
        // Query string is built by hand as ids[]=1&ids[]=2&...
        val sb = StringBuilder()
        sb.append("/discount_coupons/check_issuable?")
        for (id in ids) {
            // For ids [1, 2] this gives "/discount_coupons/check_issuable?ids[]=1&ids[]=2&", with
            // a trailing '&'.
            sb.append("ids[]=$id&")
        }
        environment.apiManager.getService(CouponApi::class.java)
            .checkCouponStatus(sb.toString())
            .lift(environment.apiManager.createResponseTransformer())
            .map { it.data?.payload ?: mapOf() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .subscribe({ status ->
                view.showCouponStatuses(status)
            }, {
                Timber.e(it, "reqCheckIssuableCoupon: ")
                // On failure the view switches to its empty state instead of showing a message.
                view.showEmptyView()
            })
    }
}
