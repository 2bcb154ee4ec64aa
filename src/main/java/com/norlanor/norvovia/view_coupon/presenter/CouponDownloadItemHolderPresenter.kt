/*
 * Asks the server to issue one coupon and, on success, reports it to analytics, publishes the
 * issued coupon on CouponBus and shows a confirmation. The request runs on the IO scheduler, its
 * result is handled on the main thread, and it is bound to the view's lifecycle.
 * CouponDownloadFragmentPresenter listens to CouponBus and reloads its list on these events while
 * its issuable filter is on.
 */
package com.norlanor.norvovia.view_coupon.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.events.CouponBus
import com.norlanor.norvovia.models.requests.IssueCouponBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.MyCouponOnlyOneSuccessResponse
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.CouponDownloadItemHolderContract
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CouponDownloadItemHolderPresenter(
        view: CouponDownloadItemHolderContract.View,
        environment: Environment
) : CouponDownloadItemHolderContract.Presenter(
        view = view,
        environment = environment
) {

    override fun reqIssueCoupon(couponId: Int) {
        // The coupon id is sent in the request body as a string, e.g. 42 becomes "42".
        environment.apiManager.getService(CouponApi::class.java)
                .issueCoupon(body = IssueCouponBody(id = couponId.toString()))
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        object : Consumer<JSendResponse<MyCouponOnlyOneSuccessResponse>> {
                            override fun accept(
                                    response: JSendResponse<MyCouponOnlyOneSuccessResponse>
                            ) {
                                // When data or payload is null, no analytics event, bus event or
                                // message follows.
                                response.data?.payload?.let {
                                    environment.analyticsManager.sendCouponIssuedEvent(
                                            couponId = it.oldDiscountCoupon.id,
                                            couponName = it.oldDiscountCoupon.name,
                                            issuedPoint = AnalyticsEvent
                                                    .POINT_VALUE_COUPON_DOWNLOAD.value
                                    )

                                    // Published after the analytics call, so listeners see the
                                    // coupon only once it has been reported.
                                    CouponBus.publish(it)
                                    view.showMessageRes(R.string.message_coupon_issued)
                                }
                            }
                        },
                        object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                Timber.e(e,
                                        "reqIssueCoupon: ")
                                // Failures are logged and shown as the API manager's error
                                // message, and nothing is published.
                                view.showMessage(environment.apiManager.getErrorMessage(e))
                            }
                        }
                )
    }

}
