/*
 * Handles coupon-code entry. While the user types, a code that contains a space is written back
 * with all whitespace removed. On submit the code is cleaned again, checked for emptiness and sent
 * to the coupon API. On success it logs an analytics event, publishes the new coupon on the coupon
 * bus, shows a success message and closes the screen. On failure it shows the API manager's error
 * message.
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
import com.norlanor.norvovia.view_coupon.contract.RegisterCouponContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RegisterCouponPresenter(view: RegisterCouponContract.View,
                              environment: Environment) : RegisterCouponContract.Presenter(view, environment) {

    /**
     * Removes every whitespace character, so "AB 12\t3" becomes "AB123".
     */
    private fun filterCode(code: String): String {
        return code.filterNot { it.isWhitespace() }
    }

    private fun isValid(code: String): Boolean {
        // Only a plain space fails this check, and that decides whether filterCode runs.
        return !code.contains(" ")
    }

    override fun onCodeTextChanged(code: String) {
        // The text is written back only when it contains a space; otherwise the view is left as it
        // is.
        if (!isValid(code)) {
            view.setCode(filterCode(code))
        }
    }

    override fun reqRegisterCoupon(code: String) {
        var mOriginCode = code
        // For example, " AB 12 " becomes "AB12", and the field shows the cleaned code before the
        // request goes out.
        if (!isValid(mOriginCode)) {
            mOriginCode = filterCode(mOriginCode)
            view.setCode(mOriginCode)
        }

        // This check runs on the filtered text, so input made only of spaces
        // is caught by it.
        if (mOriginCode.isEmpty()) {
            view.showMessageRes(R.string.message_coupon_register_input)
            return
        }

        val singleObs = environment
                .apiManager
                .getService(CouponApi::class.java)
                .issueCoupon(IssueCouponBody(code = mOriginCode))

        singleObs
                .lift<JSendResponse<MyCouponOnlyOneSuccessResponse>>(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.setApplyEnabled(true) }
                .doFinally({ view.setApplyEnabled(false) })
                .compose(bindToLifecycle())
                .subscribe(
                        { response ->
                            val data = response.data
                            // A response without data or payload ends quietly: no analytics, no
                            // bus event, no message, and the screen stays open.
                            data?.payload?.let {
                                environment.analyticsManager.sendCouponIssuedEvent(
                                        it.oldDiscountCoupon.id,
                                        it.oldDiscountCoupon.name,
                                        AnalyticsEvent.POINT_VALUE_COUPON_REG.value
                                )

                                // MyCouponsFragmentPresenter merges CouponBus into its reload
                                // trigger, so publishing here makes the coupon list load again.
                                CouponBus.publish(coupon = it)
                                view.showMessageRes(R.string.message_coupon_register_success)
                                view.finish()
                            }
                        }) { throwable ->
                    Timber.i(throwable, "reqRegisterCoupon: ")
                    // The error is logged at info level before its mapped message is shown, and
                    // the screen stays open so the user can retry.
                    view.showMessage(environment.apiManager.getErrorMessage(throwable))
                }
    }

}
