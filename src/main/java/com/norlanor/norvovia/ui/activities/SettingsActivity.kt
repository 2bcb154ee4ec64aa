/*
 * Shows the settings screen and turns three view-model events into UI actions. One event opens the
 * app's store page, and the other two each show a confirmation dialog whose buttons call back into
 * the view model. Both dialogs are built lazily on first use and then reused. Each show method
 * returns early if its dialog is already on screen, so repeated events do not stack dialogs.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivitySettingsBinding
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.viewmodels.SettingsViewModel
import com.norlanor.norvovia.R

class SettingsActivity : ViewModelActivity<SettingsViewModel, ActivitySettingsBinding>(R.layout.activity_settings) {

    override val viewModel: SettingsViewModel by viewModels()

    /**
     * OK calls disableEvent and Cancel calls resetMarketingPush. Dismissing with back or an
     * outside touch calls neither.
     */
    private val logoutDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(R.string.logout_message)
            .setPositiveButton(R.string.default_ok) { _, _ -> viewModel.disableEvent() }
            .setNegativeButton(R.string.default_cancel) { _, _ -> viewModel.resetMarketingPush() }
            .create()
    }

    /**
     * Only OK reaches the view model; the close button has no listener and just dismisses the
     * dialog.
     */
    private val clearDataDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(R.string.logout_clear_message)
            .setPositiveButton(R.string.default_ok) { _, _ -> viewModel.logoutClick() }
            .setNegativeButton(R.string.default_close, null)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar, R.string.settings_title)
        with(viewModel) {
            logoutLiveData.observe(this@SettingsActivity) { openStoreListing() }
            loginPromptLiveData.observe(this@SettingsActivity) { showLogoutDialog() }
            loginRequiredLiveData.observe(this@SettingsActivity) { showClearDataDialog() }
        }
    }

    private fun openStoreListing() {
        try {
            // Setting the Play Store package keeps the link from going to a browser, so when that
            // app is absent, startActivity throws and the screen stays as it is.
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norlanor.norvovia"))
                    .setPackage("com.android.vending")
            )
        } catch (e: ActivityNotFoundException) {
            // No Play Store app to handle the link; ignore.
        }
    }

    private fun showLogoutDialog() {
        if (logoutDialog.isShowing) return

        logoutDialog.show()
    }

    private fun showClearDataDialog() {
        if (clearDataDialog.isShowing) return

        clearDataDialog.show()
    }
}
