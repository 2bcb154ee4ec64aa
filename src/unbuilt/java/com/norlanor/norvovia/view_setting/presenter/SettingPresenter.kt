package com.norlanor.norvovia.view_setting.presenter

import android.app.Activity
import android.view.View
import com.norlanor.norvovia.NorvoviaUrls
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.SettingContract
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class SettingPresenter(view: SettingContract.View, environment: Environment) : SettingContract.Presenter(view, environment) {

    override fun onPostCreate() {
        super.onPostCreate()

        // Both streams drive the same view setters, so the last state emitted wins. The refund
        // account row is shown only while logged in.
        environment.currentMember.observeLoggedOut()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setTitleRes(R.string.login)
                    view.showDialogRes(R.color.text_color_gray_9)
                    view.setRefundAccountVisibility(View.GONE)
                }, Timber::d)

        environment.currentMember.observeLoggedIn()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setTitleRes(R.string.logout_message)
                    view.showDialogRes(R.color.red)
                    view.setRefundAccountVisibility(View.VISIBLE)
                }, Timber::d)

        // Defaults to true when the key has never been stored, so the switch starts on.
        environment.preferencesManager.getBoolean("marketing_push", true)
                .also { view.setMarketingPushEnabled(it) }

        // Any event on this bus closes the screen. An error on the bus is logged and also closes
        // it.
        OrderNumBus.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.finish()
                }, {
                    Timber.c(it, "OrderCreatedEvent: ")
                    view.finish()
                })

        d.b.b.a.a(environment.applicationContext).e(object : d.b.b.a.a.c_2 {
            // A null error type is only logged. Only a non-null one is reported as an exception.
            override fun a(errorType: d.b.b.a.h.a?) {
                Timber.a("onFailed: ${errorType?.name}")
                if (errorType != null) {
                    Timber.d(IllegalStateException(errorType.name))
                }
            }

            override fun b(update: d.b.b.a.j.b_2?, isUpdateAvailable: Boolean?) {
                // A null flag counts as false, so the up-to-date message is shown when the flag is
                // missing.
                val updateAvailable = isUpdateAvailable ?: false
                view.setLogoutButtonVisible(updateAvailable)
                view.setVersionStatusMessage(if (updateAvailable) R.string.message_available_to_update else R.string.message_up_to_date_version)
                view.setLogoutButtonVisible(updateAvailable)
            }
        }).d()

        environment.appInfo.run {
            view.showLatestVersion(versionName)
            view.setDeviceName(deviceModel)
            view.setAppVersion(osVersion)
        }
    }

    override fun onLoginClicked() {
        if (environment.currentMember.hasMember()) {
            view.hideLogoutButton()
        } else {
            environment.analyticsManager.logEvent(AnalyticsEvent.POINT_VALUE_SETTING, ScreenLabel.SETTING_LOGIN)
            view.dismissProgress()
        }
    }

    /**
     * Logs out before closing the screen, so the next screen reads the logged-out member.
     */
    override fun onLogoutClicked() {
        environment.currentMember.logout()
        view.finish()
    }

    override fun onRefundAccountSettingClicked() {
        if (environment.currentMember.hasMember()) {
            view.showLoginButton()
        } else {
            view.showLogoutButton()
        }
    }

    override fun onNoticeClicked() {
        view.showWebPage(
            R.string.setting_first_sub_title_first_item, NorvoviaUrls.noticeUrl
        )
    }

    override fun onServiceTermsClicked() {
        view.showWebPage(
            R.string.setting_second_sub_title_first_item,
            "https://web.shop.example/terms/service"
        )
    }

    override fun onPrivacyTermsClicked() {
        view.showWebPage(
            R.string.setting_second_sub_title_second_item,
            "https://web.shop.example/terms/privacy"
        )
    }

    override fun onUseOfPrivacyClicked() {
        view.showWebPage(
            R.string.setting_second_sub_title_third_item,
            "https://web.shop.example/terms/use_of_privacy"
        )
    }

    override fun onMarketingTermsClicked() {
        view.showWebPage(
            R.string.marketing_terms, "https://web.shop.example/terms/marketing"
        )
    }

    override fun onWithdrawClicked() {
        if (!environment.currentMember.hasMember()) {
            view.showLogoutButton()
        } else {
            view.showMarketingPushDialog()
        }
    }

    /**
     * Turning the switch on subscribes right away. Turning it off only opens a confirmation
     * dialog, and confirmUnsubscribingMarketingPush does the actual unsubscribe.
     */
    override fun onMarketingPushSwitchClicked(isChecked: Boolean) {
        if (isChecked) {
            setMarketingPushSubscribed(isChecked)
        } else {
            view.showUnsubscribeDialog()
        }
    }

    override fun confirmUnsubscribingMarketingPush() {
        setMarketingPushSubscribed(false)
    }

    private fun setMarketingPushSubscribed(checked: Boolean) {
        environment.oneSignalManager.setSubscription(checked)
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        // The base handling runs first. This screen then closes only on RESULT_OK, and any other
        // result code leaves it open.
        super.activityResult(activityResultEvent)

        if (activityResultEvent.resultCode == Activity.RESULT_OK) {
            view.finish()
        }
    }

}
