/*
 * Drives the settings screen: onPostCreate wires the member-state streams, the stored
 * marketing-push flag, the order bus, an app update check and build details into the view, and the
 * click handlers map user actions onto view calls. The two member streams set the same three view
 * properties in opposite ways, so whichever emitted last decides the logged-in or logged-out look.
 * Most click handlers branch on currentMember.hasMember(). Turning marketing push on applies at
 * once, while turning it off first shows a dialog and applies only through
 * confirmUnsubscribingMarketingPush.
 */
package com.norlanor.norvovia.view_setting.presenter

import android.app.Activity
import android.view.View
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.objects.Update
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

        // An empty-member emission gives the logged-out look: login title, gray dialog colour and
        // a hidden refund-account row; stream errors are only logged at debug level.
        environment.currentMember.emptyMemberStateFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setTitleRes(R.string.login)
                    view.showDialogRes(R.color.text_color_gray_9)
                    view.setRefundAccountVisibility(View.GONE)
                }, Timber::d)

        // Any member emission gives the logged-in look with the logout title, red colour and a
        // visible refund-account row.
        environment.currentMember.memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setTitleRes(R.string.logout_message)
                    view.showDialogRes(R.color.red)
                    view.setRefundAccountVisibility(View.VISIBLE)
                }, Timber::d)

        // Read once, synchronously, with true when the key is absent; later changes reach the
        // switch only on the next onPostCreate.
        environment.preferencesManager.getBooleanWithDefault("marketing_push", true)
                .also { view.setMarketingPushEnabled(it) }

        // Any order-number event closes this screen, and so does an error on the bus, after it is
        // logged.
        OrderNumBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.finish()
                }, {
                    Timber.e(it, "OrderCreatedEvent: ")
                    view.finish()
                })

        // The update check runs with the application context and reports back only through this
        // listener.
        AppUpdaterUtils(environment.applicationContext).withListener(object : AppUpdaterUtils.UpdateListener {
            override fun onFailed(errorType: AppUpdaterError?) {
                Timber.d("onFailed: ${errorType?.name}")
                // A null error type gets only the debug line; a named one is also logged as a
                // warning wrapped in an exception.
                if (errorType != null) {
                    Timber.w(IllegalStateException(errorType.name))
                }
            }

            override fun onSuccess(update: Update?, isUpdateAvailable: Boolean?) {
                // A null flag counts as no update, so the view hides the logout button and shows
                // the up-to-date message.
                val updateAvailable = isUpdateAvailable ?: false
                view.setLogoutButtonVisible(updateAvailable)
                view.showToastRes(if (updateAvailable) R.string.message_available_to_update else R.string.message_up_to_date_version)
                view.setLogoutButtonVisible(updateAvailable)
            }
        }).start()

        // run makes the build's versionName, deviceModel and osVersion readable without
        // qualification; each is passed to the view call beside it.
        environment.build.run {
            view.showLatestVersion(versionName)
            view.setDeviceName(deviceModel)
            view.setAppVersion(osVersion)
        }
    }

    override fun onLoginClicked() {
        // With a member present the logout button is hidden; without one the click point is
        // recorded for analytics before the progress indicator is dismissed.
        if (environment.currentMember.hasMember()) {
            view.hideLogoutButton()
        } else {
            environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_SETTING, ScreenLabel.SETTING_LOGIN)
            view.dismissProgress()
        }
    }

    override fun onLogoutClicked() {
        // Logout runs before finish so the member state is already cleared when the screen closes.
        environment.currentMember.logout()
        view.finish()
    }

    override fun onRefundAccountSettingClicked() {
        // The view call depends only on whether a member exists; nothing here opens the refund
        // account screen.
        if (environment.currentMember.hasMember()) {
            view.showLoginButton()
        } else {
            view.showLogoutButton()
        }
    }

    /**
     * Every web-page handler pairs a title string resource with the address to load.
     */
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
        // Without a member the logout button is shown; with one the marketing push dialog appears.
        if (!environment.currentMember.hasMember()) {
            view.showLogoutButton()
        } else {
            view.showMarketingPushDialog()
        }
    }

    override fun onMarketingPushSwitchClicked(isChecked: Boolean) {
        // Enabling applies immediately; disabling waits for the user to confirm in the unsubscribe
        // dialog.
        if (isChecked) {
            setMarketingPushSubscribed(isChecked)
        } else {
            view.showUnsubscribeDialog()
        }
    }

    override fun confirmUnsubscribingMarketingPush() {
        setMarketingPushSubscribed(false)
    }

    /**
     * The only place the push manager is called; this presenter writes nothing to preferences
     * itself, so the stored flag is not updated here.
     */
    private fun setMarketingPushSubscribed(checked: Boolean) {
        environment.oneSignalManager.setMarketingPushEnabled(checked)
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        // The base handling runs first; only RESULT_OK closes the screen, and any other result
        // code leaves it open.
        super.activityResult(activityResultEvent)

        if (activityResultEvent.resultCode == Activity.RESULT_OK) {
            view.finish()
        }
    }

}
