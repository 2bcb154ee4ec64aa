/*
 * Declares the presenter-view pair for a screen of issuable coupons. The presenter checks a list
 * of coupon ids, and the view shows coupons, statuses, an empty state or a message.
 */
package com.norlanor.norvovia.view_coupon.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.CouponStatus
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class IssuableCouponContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqCheckIssuableCoupon(ids: List<Int>)
    }

    interface View : ActivityView {
        fun getRecyclerView(): RecyclerView
        fun hideLoading()
        fun showEmptyView()
        fun showIssuableCoupons(coupons: List<Coupon>)
        /**
         * Statuses arrive keyed by String, while reqCheckIssuableCoupon takes Int ids.
         */
        fun showCouponStatuses(couponMap: Map<String, CouponStatus>)
        fun showMessage(message: String)
    }
}
