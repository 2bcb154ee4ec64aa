/*
 * MVP contract for an issuable-coupon list item: the presenter issues a coupon by its id, and the
 * view reports the result as text or as a string resource.
 */
package com.norlanor.norvovia.view_sale.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PrivateIssuableCouponItemHolderContract {
    interface View : ActivityView {
        fun showMessage(message: String)
        fun showMessageResource(resId: Int)
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun issueCoupon(couponId: Int)
    }
}
