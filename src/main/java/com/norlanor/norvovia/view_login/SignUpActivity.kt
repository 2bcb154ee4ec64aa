/*
 * Runs the sign-up form. Each input's watcher pushes its text to the presenter after every edit,
 * and the presenter drives the submit button and the per-field errors through setSignUpEnabled and
 * the show*Error methods. Submit calls signUp. On success the presenter calls navigateToLogin,
 * which records "email" as the login type, toasts the member's email and a success message, and
 * returns RESULT_OK. onCreate also starts VerifyPhoneActivity for a result as soon as the screen
 * is created.
 */
package com.norlanor.norvovia.view_login

import com.norlanor.norvovia.onClick
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.InputFormBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.setPasswordTypeEditText
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.SignUpContract
import com.norlanor.norvovia.view_login.presenter.SignUpPresenter

@BindToBaseView(SignUpPresenter::class)
class SignUpActivity: ToolbarActivity<SignUpContract.Presenter>(), SignUpContract.View {

    private val binding by ActivityBindingDelegate<InputFormBinding>(R.layout.activity_sign_up)

    private fun setupListeners() {
        // Only afterTextChanged does work, and it runs after every keystroke. nameInput feeds
        // onEmailTextChanged, emailInput feeds onPasswordTextChanged and passwordInput feeds
        // onPasswordConfirmTextChanged.
        binding.nameInput.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The handler re-reads the view instead of using s, and trims the text, so leading
                // and trailing spaces never reach the presenter.
                presenter.onEmailTextChanged(binding.nameInput.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        binding.emailInput.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This value is not trimmed, so spaces count toward whatever the presenter checks.
                presenter.onPasswordTextChanged(binding.emailInput.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        binding.passwordInput.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                presenter.onPasswordConfirmTextChanged(binding.passwordInput.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        binding.submitButton.onClick {
            presenter.signUp()
        }
    }

    private fun setupViews() {
        // This overload takes a string resource id instead of a resolved string.
        setToolbar(binding.toolbar, R.string.sign_up_title)

        // Only emailInput and passwordInput are masked. nameInput stays plain text.
        binding.emailInput.setPasswordTypeEditText()
        binding.passwordInput.setPasswordTypeEditText()
    }

    override fun navigateToLogin() {
        // The loading dialog is hidden before any toast, so it isn't left showing over the
        // finishing screen.
        showLoading(false)
        // The login type is stored in preferences under "login_type".
        appComponent.environment.preferencesManager.putString("login_type", "email")
        // If there is no current member or no email, an empty string is used, so the toast shows
        // no address.
        showLoginSuccess(appComponent.environment.currentMember.member?.email ?: "")
        showErrorResId(R.string.sign_up_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setSignUpEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    /**
     * Email errors appear on nameLayout, the same field that feeds onEmailTextChanged.
     */
    override fun showEmailError(error: String) {
        binding.nameLayout.error = error
    }

    override fun showPasswordError(error: String) {
        binding.passwordLayout.error = error
    }

    /**
     * Confirmation errors appear on emailLayout.
     */
    override fun showPasswordConfirmError(error: String) {
        binding.emailLayout.error = error
    }

    override fun showLoading(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun getShowState(): ScreenName = ScreenName.SIGN_UP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupListeners()
        // The call is unconditional, so a recreated activity, such as after rotation, opens
        // VerifyPhoneActivity again.
        openVerifyPhone()
    }

    fun openVerifyPhone() {
        startActivityForResult(Intent(this, VerifyPhoneActivity::class.java), 12306)
    }

    fun showLoginSuccess(email: String) {
        showToast(getString(R.string.login_success, email))
    }

    /**
     * navigateToLogin uses this for the success message as well as for errors.
     */
    fun showErrorResId(resId: Int) {
        showToast(resId)
    }
}
