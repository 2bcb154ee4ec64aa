/*
 * Defines the two sides of the main screen. The first is an abstract presenter, built on
 * BasePresenter with its view and environment, which the screen calls for deep links, the cart and
 * the starting tab. The second is a view interface the presenter drives to show banners, the cart
 * count, notices and messages, and to start Play Core app updates.
 */
package com.norlanor.norvovia.view_main.contract

import com.norlanor.norvovia.models.DeepLinkBundle
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.Notice
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

interface MainContract {

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment) {

        abstract fun checkDeepLink()

        abstract fun getDeepLinkBundle(): DeepLinkBundle?

        abstract fun reqGetCart()

        abstract fun getMainTabPosition(): Int
    }

    interface View : ActivityView {

        fun setBottomBarVisible(isVisible: Boolean)

        /**
         * The cart count arrives already formatted as text, not as a number.
         */
        fun showCartCount(count: String)

        fun hideSplash()

        fun showEmptyBanner()

        fun showBanners(banners: List<EventBanner>)

        fun selectTab(index: Int)

        fun showCartEmpty()

        fun showDeepLink(deepLinkBundle: DeepLinkBundle)

        fun showMessage(message: String)

        fun showNotice(notice: Notice)

        fun startAppUpdate(
                appUpdateManager: AppUpdateManager,
                appUpdateInfo: AppUpdateInfo,
                appUpdateType: Int,
                requestCode: Int
        ): Boolean
    }
}
