/*
 * Handles a tap on "view all" for an owned coupon. It parses the redirect URL into deep-link data,
 * logs a click event with the coupon's id, name and URL, and then asks the view to navigate.
 */
package com.norlanor.norvovia.view_coupon.presenter

import android.net.Uri
import com.norlanor.norvovia.models.RedirectInfo
import com.norlanor.norvovia.utils.DeepLinkParser
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.MyCouponItemHolderContract

class MyCouponItemHolderPresenter(
    view: MyCouponItemHolderContract.View,
    environment: Environment
) : MyCouponItemHolderContract.Presenter(view, environment) {

    override fun onViewAllClick(redirectInfo: RedirectInfo, couponId: Int, couponName: String) {
        val extra = DeepLinkParser.parseUri(Uri.parse(redirectInfo.url))
        // The analytics event is sent before navigation starts.
        environment.analyticsManager.sendClickCouponApplicableLink(
            couponId = couponId,
            couponName = couponName,
            url = redirectInfo.url
        )
        view.navigateToDeepLink(extra)
    }
}
