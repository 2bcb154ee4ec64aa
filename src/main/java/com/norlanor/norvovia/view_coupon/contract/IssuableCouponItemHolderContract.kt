/*
 * Declares the presenter-view pair for one issuable coupon row. The presenter issues a coupon by
 * id, and the view shows a message, hides the issue button or displays the issued coupon, which
 * may be null.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class IssuableCouponItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqIssueCoupon(couponId: Int)
    }

    interface View : ActivityView {
        fun showMessage(message: String)
        fun showIssuedCoupon(coupon: MyCoupon?)
        fun hideIssueButton()
    }
}
