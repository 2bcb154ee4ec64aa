/*
 * Declares the contract for the main settings screen. The presenter turns taps into actions:
 * login, logout, withdrawal, notices, the terms and privacy pages, refund account settings and the
 * marketing-push switch. It drives the View through button visibility, web pages, toasts, dialogs,
 * version and device labels, and progress dismissal. Web pages are opened by showWebPage with an
 * Int title and a URL.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class SettingContract {
    interface View : ActivityView {
        fun setRefundAccountVisibility(visibility: Int)
        fun setTitleRes(resId: Int)
        fun setMarketingPushEnabled(isEnabled: Boolean)
        fun showUnsubscribeDialog()
        fun showLoginButton()
        fun showLogoutButton()
        fun showWebPage(title: Int, url: String)
        fun showToastRes(resId: Int)
        fun dismissProgress()
        fun setAppVersion(version: String)
        fun showLatestVersion(version: String)
        fun showDialogRes(resId: Int)
        fun hideLogoutButton()
        fun setLogoutButtonVisible(isVisible: Boolean)
        fun showMarketingPushDialog()
        fun setDeviceName(device: String)
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onLoginClicked()
        abstract fun onServiceTermsClicked()
        abstract fun onPrivacyTermsClicked()
        abstract fun onRefundAccountSettingClicked()
        abstract fun onUseOfPrivacyClicked()
        abstract fun onMarketingTermsClicked()
        abstract fun onLogoutClicked()
        abstract fun onWithdrawClicked()
        /**
         * Takes no argument, unlike onMarketingPushSwitchClicked, so it stands as its own entry
         * point next to the View's showUnsubscribeDialog.
         */
        abstract fun confirmUnsubscribingMarketingPush()
        abstract fun onMarketingPushSwitchClicked(isChecked: Boolean)
        abstract fun onNoticeClicked()
    }
}
