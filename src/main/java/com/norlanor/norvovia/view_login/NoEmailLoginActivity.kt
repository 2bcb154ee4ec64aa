/*
 * Collects an email address to finish a social-account sign-up and reports the outcome back to the
 * screen that opened it. The right button only asks the presenter to sign up, passing no text,
 * while getEmail exposes the trimmed input. The presenter answers through setEmail on success,
 * showAuthError, showMessage or showLoading. A successful email closes the screen with RESULT_OK,
 * and the left button closes it with no result set.
 */
package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.onClick
import android.app.Activity
import android.os.Bundle
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.InputLayoutFormBinding
import com.norlanor.norvovia.models.responses.AuthSocialAccountsErrorResponse
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.NoEmailLoginContract
import com.norlanor.norvovia.view_login.presenter.NoEmailLoginPresenter

@BindToBaseView(NoEmailLoginPresenter::class)
class NoEmailLoginActivity: ToolbarActivity<NoEmailLoginContract.Presenter>(), NoEmailLoginContract.View {

    /**
     * The delegate builds the InputLayoutFormBinding from activity_no_email_login, and every view
     * lookup goes through it.
     */
    private val binding by ActivityBindingDelegate<InputLayoutFormBinding>(R.layout.activity_no_email_login)

    private fun setupButtons() {
        binding.leftButton.onClick {
            // No setResult is called on this path, so the caller receives Android's default
            // RESULT_CANCELED.
            finish()
        }

        binding.rightButton.onClick {
            presenter.reqSignUpSocialLoginWithEmail()
        }
    }

    private fun setupToolbar() {
        setToolbar(binding.toolbar, getString(R.string.login_with_steps))
    }

    override fun setEmail(email: String?) {
        showToast(getString(R.string.login_success, email))
        // The result must be set before finish() for the caller to see success.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showAuthError(authSocialAccountsErrorResponse: AuthSocialAccountsErrorResponse) {
        // Comparing with true treats a null meta or a null flag as false, so only an
        // already-registered error shows a toast and all other auth errors stay silent.
        if (authSocialAccountsErrorResponse.meta?.isAlreadyRegistered == true) {
            showToast(R.string.message_exist_signup_social_email)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showMessage(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun getShowState(): ScreenName = ScreenName.LOGIN

    override fun getEmail() = binding.textInput.text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupButtons()
        setupToolbar()
    }
}
