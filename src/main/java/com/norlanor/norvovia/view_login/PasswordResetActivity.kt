/*
 * Sends a password-reset request for an email the user types, and shows the presenter's answer as
 * a toast. onCreate sets the toolbar title and wires the submit button. The presenter reports back
 * through showResetResult, showMessage and showLoading.
 */
package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.onClick
import android.os.Bundle
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityPasswordResetBinding
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.PasswordResetContract
import com.norlanor.norvovia.view_login.presenter.PasswordResetPresenter

@BindToBaseView(PasswordResetPresenter::class)
class PasswordResetActivity: ToolbarActivity<PasswordResetContract.Presenter>(), PasswordResetContract.View {

    private val binding by ActivityBindingDelegate<ActivityPasswordResetBinding>(R.layout.activity_password_reset)

    private fun setupRequestButton() {
        binding.submitButton.onClick {
            presenter.sendPasswordResetRequest(
                    binding.inputEdit.text.toString().trim()
            )
        }
    }

    /**
     * resId is treated as a format string, and email fills its placeholder, so a "%s" resource
     * shows the address the reset was sent for.
     */
    override fun showResetResult(resId: Int, email: String) {
        showToast(getString(resId, email))
    }

    private fun setupToolbar() {
        // This layout names its toolbar titleToolbar, not toolbar.
        setToolbar(binding.titleToolbar, getString(R.string.login_password_reset_title))
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getShowState(): ScreenName = ScreenName.PASSWORD_RESET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupRequestButton()
    }
}
