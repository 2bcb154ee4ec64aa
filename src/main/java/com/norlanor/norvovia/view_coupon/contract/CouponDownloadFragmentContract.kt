/*
 * Declares the presenter-view pair for a fragment that lists coupons. The presenter takes load
 * requests and a checkbox toggle. It answers through the view with coupons, an empty state,
 * messages or loading changes.
 */
package com.norlanor.norvovia.view_coupon.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

class CouponDownloadFragmentContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqGetCoupons()
        abstract fun onClickIssuableCoupons(isChecked: Boolean)
    }

    interface View : FragmentLifecycleProvider {
        fun getRecyclerView(): RecyclerView
        fun showEmptyView()
        fun showCoupons(coupons: List<Coupon>)
        fun showMessage(message: String)
        fun setLoadingVisible(isVisible: Boolean)
    }
}
