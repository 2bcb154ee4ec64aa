/*
 * Declares the presenter-view pair for one row of the user's coupons. A view-all click hands the
 * presenter the coupon's redirect info, id and name, and the view then navigates to a deep link
 * bundle.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.models.RedirectInfo
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class MyCouponItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onViewAllClick(redirectInfo: RedirectInfo, couponId: Int, couponName: String)
    }

    interface View : ActivityView {
        fun navigateToDeepLink(deepLinkBundle: DeepLinkBundle)
    }
}
