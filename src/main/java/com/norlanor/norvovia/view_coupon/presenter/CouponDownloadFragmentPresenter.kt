/*
 * Loads discount coupons page by page into the view's RecyclerView, and reloads from the first
 * page when the issuable filter changes, when the current member emits, or when a coupon-bus event
 * arrives while the filter is on. onViewCreated merges those sources into calls to reqGetCoupons.
 * reqGetCoupons cancels the previous pager subscription, resets the page counter and builds a new
 * RecyclerPager whose loader requests the counter's next page. Each response sets the last-page
 * flag, publishes the total count and hands the payload to the view on the main thread. isIssuable
 * is read by the bus filter and by every page request.
 */
package com.norlanor.norvovia.view_coupon.presenter

import com.norlanor.norvovia.events.CouponBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.responses.CouponSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.CouponDownloadFragmentContract
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CouponDownloadFragmentPresenter(
        view: CouponDownloadFragmentContract.View,
        environment: Environment
) : CouponDownloadFragmentContract.Presenter(
        view = view,
        environment = environment
) {

    /**
     * Page counter shared by the loader and the last-page check; it is reset before each new pager
     * so numbering starts over.
     */
    private val norvoviaPaginationManager = PageCounter()
    private var isIssuable = false
    /**
     * Kept so that a reload can cancel the running page stream before a new one starts, which
     * stops pages of an old query reaching the view.
     */
    private var pagerDisposable: Disposable? = null

    /**
     * Stores the filter first so the reload below and later bus events see the new value.
     */
    override fun onClickIssuableCoupons(isChecked: Boolean) {
        isIssuable = isChecked
        reqGetCoupons()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Any item from either source triggers a full reload; bus events pass only while
        // isIssuable is true at that moment. An error reaches LogErrorFunction and ends this
        // subscription, so later emissions are not heard.
        Flowable.merge(
                environment.currentMember.flowable(),
                CouponBus.toObservable().filter { isIssuable }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        object : Consumer<Any> {
                            override fun accept(t: Any?) {
                                reqGetCoupons()
                            }
                        },
                        LogErrorFunction
                )
    }

    override fun reqGetCoupons() {
        view.showEmptyView()
        // Cancel, then reset, in this order, so the old loader cannot advance the freshly reset
        // counter.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()
        val pager = RecyclerPager.builder(view.getRecyclerView(),
                object : PageLoader<JSendResponse<CouponSuccessResponse>> {
                    // The page parameter is unused; page numbers advance through
                    // norvoviaPaginationManager.next().
                    override fun loadPage(page: Int) =
                            environment.apiManager.getService(CouponApi::class.java)
                                    .getDiscountCoupons(
                                            pageNumber = norvoviaPaginationManager.next(),
                                            pageSize = 25,
                                            onlyIssuable = isIssuable
                                    )
                                    .lift(environment.apiManager.createResponseTransformer())
                                    .subscribeOn(Schedulers.io())
                })
                .build()
        pagerDisposable = pager.loadPages()
                .doOnNext(
                        object : Consumer<JSendResponse<CouponSuccessResponse>> {
                            override fun accept(response: JSendResponse<CouponSuccessResponse>) {
                                // Runs before the switch to the main thread. The pager is marked
                                // last when nextPage is 0 or null-safe equal to the counter's
                                // count, e.g. nextPage 3 with count 3 gives true, and a missing
                                // meta gives false.
                                val nextPage = response.data?.meta?.nextPage
                                pager.setLast(
                                        nextPage == 0 || nextPage == norvoviaPaginationManager.count
                                )
                            }
                        }
                )
                .doOnNext(CouponTotalCountConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        object : Consumer<JSendResponse<CouponSuccessResponse>> {
                            override fun accept(response: JSendResponse<CouponSuccessResponse>) {
                                // True only when the server reports a total of exactly 0; a
                                // missing total passes false.
                                view.setLoadingVisible(response.data?.meta?.totalCount == 0)
                                // A missing payload is shown as an empty list.
                                view.showCoupons(
                                        coupons = response.data?.payload ?: emptyList()
                                )
                            }
                        },
                        object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                Timber.e(e,
                                        "reqGetCoupons: ")
                                // The error is logged, then mapped by the API manager to a
                                // user-facing message.
                                view.showMessage(environment.apiManager.getErrorMessage(e))
                            }
                        }
                )
    }

}
