/*
 * Issues one coupon from a list item: reqIssueCoupon sends the coupon id as a string, passes the
 * reply through the API manager's response transformer on an IO thread, and reports the outcome to
 * the view on the main thread.
 */
package com.norlanor.norvovia.view_coupon.presenter

import com.norlanor.norvovia.models.requests.IssueCouponBody
import com.norlanor.norvovia.api.CouponApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.IssuableCouponItemHolderContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class IssuableCouponItemHolderPresenter(
    view: IssuableCouponItemHolderContract.View,
    environment: Environment
) : IssuableCouponItemHolderContract.Presenter(view, environment) {
    override fun reqIssueCoupon(couponId: Int) {
        environment.apiManager.getService(CouponApi::class.java)
            .issueCoupon(IssueCouponBody(couponId.toString()))
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // The payload may be null when the reply has no data, and it reaches the view
                // unchanged.
                view.showIssuedCoupon(it.data?.payload)
            }, {
                Timber.e(it, "reqIssueCoupon: ")
                view.showMessage(environment.apiManager.getErrorMessage(it))
                // After a failure the view shows the API manager's error text and then hides the
                // issue button.
                view.hideIssueButton()
            })
    }
}
