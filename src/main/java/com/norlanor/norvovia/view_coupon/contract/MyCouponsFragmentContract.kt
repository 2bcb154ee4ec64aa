/*
 * Declares the presenter-view pair for a fragment listing the user's own coupons. The presenter
 * loads them, and the view shows the list or a message, toggles loading and ends a pull-to-refresh
 * through hideRefresh.
 */
package com.norlanor.norvovia.view_coupon.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

/**
 * Fragment-based like the download contract. BasePresenter and FragmentLifecycleProvider come from
 * com.norlanor.norvovia.view, not view.base.
 */
class MyCouponsFragmentContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqGetMyCoupons()
    }

    interface View : FragmentLifecycleProvider {
        fun getRecyclerView(): RecyclerView
        fun hideRefresh()
        fun setLoadingVisible(isVisible: Boolean)
        fun showCoupons(coupons: List<MyCoupon>)
        fun showMessage(message: String)
    }
}
