/*
 * Issues a coupon from a private-sale item holder: issueCoupon sends the coupon id as a string to
 * the coupon service on an IO thread and passes the response through the API manager's
 * transformer. When the response has a payload, it sends a coupon-issued analytics event and
 * publishes the payload on CouponBus. Results arrive on the main thread and are bound through
 * bindToLifecycle. On success a fixed message is shown; on failure the error is logged and the API
 * manager's error text is shown.
 */
package com.norlanor.norvovia.view_sale.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.events.CouponBus
import com.norlanor.norvovia.models.requests.IssueCouponBody
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_sale.contract.PrivateIssuableCouponItemHolderContract

class PrivateIssuableCouponItemHolderPresenter(view: PrivateIssuableCouponItemHolderContract.View,
                                               environment: Environment)
    : PrivateIssuableCouponItemHolderContract.Presenter(view, environment) {

    override fun issueCoupon(couponId: Int) {
        environment.apiManager.getService(CouponApi::class.java)
                .issueCoupon(IssueCouponBody(couponId.toString()))
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .doOnNext { response ->
                    val payload = response.data?.payload
                    // A response with no data or payload still counts as success: no analytics
                    // event or bus event is sent, but the issued message is shown.
                    if (payload != null) {
                        environment.analyticsManager.sendCouponIssuedEvent(payload.oldDiscountCoupon.id,
                                payload.oldDiscountCoupon.name,
                                AnalyticsEvent.POINT_VALUE_SALE_PRIVATE.value)

                        CouponBus.publish(payload)
                    }
                }
                // a successful issue is shown as the "coupon issued" message
                .map { R.string.message_coupon_issued }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(view::showMessageResource, {
                    Timber.e(it, "issueCoupon: ")
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                })
    }
}
