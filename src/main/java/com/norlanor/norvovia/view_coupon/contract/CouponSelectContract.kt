/*
 * Declares a minimal presenter-view pair in which the presenter is asked for the current discount
 * price and hands it back to the view as a String, not a number.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface CouponSelectContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqCurrentDiscountPrice()
    }

    interface View : ActivityView {
        fun showDiscountPrice(price: String)
    }
}
