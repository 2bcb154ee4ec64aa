/*
 * Declares the presenter-view pair for one coupon row. The presenter issues a coupon by id, and
 * the view reports the outcome either as a text message or as a string resource id.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class CouponDownloadItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqIssueCoupon(couponId: Int)
    }

    interface View : ActivityView {
        fun showMessage(message: String)
        fun showMessageRes(resId: Int)
    }
}
