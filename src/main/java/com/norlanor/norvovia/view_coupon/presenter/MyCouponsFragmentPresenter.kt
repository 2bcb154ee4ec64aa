/*
 * Loads the member's issued coupons page by page into the view's recycler view. A merged stream of
 * member changes and coupon-bus events restarts the load each time it emits. Each restart disposes
 * the previous pager and resets the shared page counter before it builds a new pager. Each page
 * response sets the pager's last-page flag and publishes the total coupon count on the integer
 * subject. On the main thread it then adds the payload to the view and sets the empty state.
 */
package com.norlanor.norvovia.view_coupon.presenter

import com.norlanor.norvovia.events.CouponBus
import com.norlanor.norvovia.events.IntegerEventSubject
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.MyCouponSuccessResponse
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.MyCouponsFragmentContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyCouponsFragmentPresenter(view: MyCouponsFragmentContract.View,
                                 environment: Environment) :
        MyCouponsFragmentContract.Presenter(view, environment) {
    /**
     * Shared between reqGetMyCoupons and loadPage. It is reset before each new pager, advanced on
     * each page load, and its count decides when the pager stops.
     */
    private var norvoviaPaginationManager: PageCounter = PageCounter()
    /**
     * Kept so that a new load can dispose the previous pager's subscription and stop its pages
     * from reaching the view.
     */
    private var pagerDisposable: Disposable? = null

    override fun onViewCreated() {
        super.onViewCreated()
        // A member change or a newly registered coupon triggers a full reload; the emitted values
        // are ignored.
        Flowable.merge(environment.currentMember.memberFlowable, CouponBus.toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ reqGetMyCoupons() }, Timber::d)
    }

    override fun reqGetMyCoupons() {
        view.hideRefresh()
        view.setLoadingVisible(false)
        pagerDisposable?.dispose()
        // The reset comes after the dispose, so the new pager's first loadPage asks for the
        // counter's first page again.
        norvoviaPaginationManager.reset()

        val pager =
                RecyclerPager.builder(view.getRecyclerView(),
                        object : PageLoader<JSendResponse<MyCouponSuccessResponse>> {
                            override fun loadPage(page: Int): Flowable<JSendResponse<MyCouponSuccessResponse>> {
                                return environment.apiManager
                                        .getService(MemberApi::class.java)
                                        .getIssuedCoupons(page = norvoviaPaginationManager.next(), pageSize = 25)
                                        .lift(environment.apiManager.createResponseTransformer<JSendResponse<MyCouponSuccessResponse>>())
                                        .subscribeOn(Schedulers.io())
                            }
                        }).build()

        pagerDisposable = pager.loadPages()
                .doOnNext { response ->
                    val data = response.data
                    val meta = data?.meta

                    // The pager is marked last when the server reports nextPage 0, or a nextPage
                    // equal to the counter's count. If meta is missing, the pager stays open.
                    pager.setLast(
                            meta != null && (meta.nextPage == 0 || meta.nextPage == norvoviaPaginationManager.count))
                }
                .doOnNext { response ->
                    val totalCount = response.data?.meta?.totalCount ?: 0
                    // This is emitted for every page, with 0 when data or meta is missing, and
                    // MyCouponPresenter shows it as the badge.
                    IntegerEventSubject.emitInteger(totalCount)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(Consumer { response ->
                    val data = response.data
                    val meta = data?.meta
                    data?.payload?.let { view.showCoupons(it) }
                    // The empty state shows only when meta is present and totalCount is 0. A
                    // missing data or meta hides it.
                    view.setLoadingVisible(data != null && meta != null && meta.totalCount == 0)
                }, Consumer { throwable ->
                    Timber.i(throwable, "reqGetMyCoupons")
                    // The error is logged at info level, and the message the API manager derives
                    // from it is shown.
                    view.showMessage(environment.apiManager.getErrorMessage(throwable))
                })
    }
}
