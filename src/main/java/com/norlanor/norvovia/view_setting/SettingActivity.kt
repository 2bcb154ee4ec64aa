/*
 * Runs the settings screen: it forwards the screen's taps to the presenter and carries out the
 * presenter's callbacks on the shared view binding. onCreate sets the toolbar and then attaches
 * every click listener, so the presenter only hears about taps after that point. The presenter
 * answers through the contract methods. These set text, colors, switch state and visibility, or
 * they start other activities and confirmation dialogs. A few actions never reach the presenter:
 * the profile editor, password reset and the store link are handled entirely here.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.onClick
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.SettingsBinding
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_login.PasswordResetActivity
import com.norlanor.norvovia.view_setting.contract.SettingContract
import com.norlanor.norvovia.view_setting.presenter.SettingPresenter

@BindToBaseView(SettingPresenter::class)
class SettingActivity : ToolbarActivity<SettingContract.Presenter>(), SettingContract.View {
    /**
     * Every view read and write in this class goes through this binding, which the delegate builds
     * from the activity_setting layout.
     */
    private val binding by ActivityBindingDelegate<SettingsBinding>(
        R.layout.activity_setting
    )


    override fun getShowState(): ScreenName {
        return ScreenName.SETTING
    }

    /**
     * Despite the name, this shows no toast; it puts the given string resource into extraText3.
     */
    override fun showToastRes(resId: Int) {
        binding.extraText3.setText(resId)
    }

    override fun setAppVersion(version: String) {
        // The version is put into the os_version_format string before it is shown in noticeText.
        binding.noticeText.text = getString(R.string.os_version_format,version)
    }

    override fun showLoginButton() {
        Intent(this, RefundAccountSettingActivity::class.java).let {
            startActivity(it)
        }
    }

    override fun setLogoutButtonVisible(isVisible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden button takes up no layout space.
        binding.confirmButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showLogoutButton() {
        // Shows the login_message_please toast instead of changing any button.
        this.showToast(R.string.login_message_please)
    }

    override fun showMarketingPushDialog() {
        Intent(this, LeaveServiceActivity::class.java).let {
            startActivity(it)
        }
    }

    override fun showDialogRes(resId: Int) {
        // resId is taken as a color resource here, and ContextCompat resolves it into the text
        // color of summaryText.
        binding.summaryText.setTextColor(
            ContextCompat.getColor(
                this,
                resId
            )
        )
    }

    override fun showUnsubscribeDialog() {
        // Only OK passes the unsubscribe on to the presenter. Cancel turns the switch back on
        // locally and does not tell the presenter.
        AlertDialog.Builder(this)
            .setMessage(R.string.message_unsubscribe_marketing_push)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ ->
                presenter.confirmUnsubscribingMarketingPush()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                binding.enableSwitch.isChecked = true
            }
            .show()
    }

    override fun setTitleRes(resId: Int) {
        binding.summaryText.setText(resId)
    }

    override fun showLatestVersion(version: String) {
        binding.extraText2.text = getString(R.string.version_format, version)
    }

    override fun showWebPage(title: Int, url: String) {
        val intent = Intent(this, DefaultWebActivity::class.java)
        // The title resource is resolved to a string here, so both extras travel as plain strings.
        intent.putExtra("title", getString(title))
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun dismissProgress() {
        val intent = Intent(this, LoginActivity::class.java)
        // Opens LoginActivity and expects a result under request code 4096.
        startActivityForResult(intent,4096)
    }

    override fun hideLogoutButton() {
        // Asks before logging out; only OK reaches the presenter, and cancel just closes the
        // dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.message_are_you_sure_to_logout)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ ->
                presenter.onLogoutClicked()
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    override fun setRefundAccountVisibility(visibility: Int) {
        // The value is passed straight through, so the caller supplies a View visibility constant.
        binding.extraText4.visibility = visibility
    }

    override fun setDeviceName(device: String) {
        binding.titleText.text = device
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, getString(R.string.setting_title))
        bindClickListeners()
    }

    private fun bindClickListeners() {

        binding.run {
            footerText.onClick {
                presenter.onNoticeClicked()
            }
            enableSwitch.onClick {
                // isChecked is read inside the handler, so the presenter gets the switch state the
                // tap has just produced.
                presenter.onMarketingPushSwitchClicked(enableSwitch.isChecked)
            }
            subtitleText.onClick {
                // Opening the profile editor and password reset is done locally, without asking
                // the presenter.
                openEditProfile()
            }
            warningText.onClick {
                openPasswordReset()
            }
            summaryText.onClick {
                presenter.onLoginClicked()
            }
            labelText.onClick {
                presenter.onRefundAccountSettingClicked()
            }
            errorText.onClick {
                presenter.onServiceTermsClicked()
            }
            infoText.onClick {
                presenter.onPrivacyTermsClicked()
            }
            extraText1.onClick {
                presenter.onUseOfPrivacyClicked()
            }
            actionText.onClick {
                presenter.onMarketingTermsClicked()
            }
            confirmButton.onClick {
                // The same intent is reused for both attempts; only its data URI changes between
                // the store scheme and the web page.
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    intent.data = Uri.parse("market://details?id=$packageName")
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    // No store app installed: open the store page in a browser instead
                    intent.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    // The fallback start is outside the try, so it runs only after the market URI
                    // has failed.
                    startActivity(intent)
                }
            }
            extraText4.onClick {
                presenter.onWithdrawClicked()
            }
        }

    }

    /**
     * Starts the password reset screen with no extras.
     */
    fun openPasswordReset() {
        Intent(this, PasswordResetActivity::class.java).let {
            startActivity(it)
        }
    }

    override fun setMarketingPushEnabled(isEnabled: Boolean) {
        // Lets the presenter set the switch's shown state, for example to its loaded value.
        binding.enableSwitch.isChecked = isEnabled
    }

    fun openEditProfile(){
        val intent = Intent(this,EditProfileActivity::class.java)
        startActivity(intent)
    }
}
