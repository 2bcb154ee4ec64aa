/*
 * Declares the presenter-view pair for the user's coupon screen. The presenter fetches the cart,
 * and the view updates counts, badges, the empty state and single rows by position.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class MyCouponContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqGetCart()
    }

    interface View : ActivityView {
        fun hideLoading()
        /**
         * Count and badge calls pair a string resource id with an Int, while showCountText takes a
         * ready String.
         */
        fun showCouponCount(resId: Int, count: Int)
        fun showCountText(count: String)
        fun showCouponBadge(resId: Int, count: Int)
        fun setEmptyVisible(isVisible: Boolean)
        fun notifyCouponChanged(position: Int)
    }
}
