/*
 * Runs an e-mail and password form like the plain login, but here the presenter pulls the input
 * through getEmail and getPassword instead of receiving it with each event. Text changes only
 * notify the presenter. It answers by toggling the login button, showing loading or errors, or
 * reporting success with the member. A successful login, or a sign-up that returns RESULT_OK,
 * finishes the screen with RESULT_OK.
 */
package com.norlanor.norvovia.view_login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.databinding.ActivityExistedEmailLoginBinding
import com.norlanor.norvovia.hideSoftKeyboard
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setPasswordTypeEditText
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.ExistedEmailLoginContract
import com.norlanor.norvovia.view_login.presenter.ExistedEmailLoginPresenter

/**
 * Login with the e-mail of an account that already exists, opened from LoginActivity when a social
 * account is already registered under an e-mail. A successful login ends with RESULT_OK.
 */
@BindToBaseView(ExistedEmailLoginPresenter::class)
class ExistedEmailLoginActivity : ToolbarActivity<ExistedEmailLoginContract.Presenter>(),
    ExistedEmailLoginContract.View {

    private val binding by ActivityBindingDelegate<ActivityExistedEmailLoginBinding>(R.layout.activity_existed_email_login)

    private fun setupListeners() {
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // No text is passed here, because the presenter reads the fields itself through
            // getEmail and getPassword.
            override fun afterTextChanged(s: Editable?) {
                presenter.onEmailTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                presenter.onPasswordTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // cancelButton is the button that setLoginEnabled toggles, and a click on it asks the
        // presenter to log in.
        binding.cancelButton.onClick {
            presenter.requestLogin()
        }
        // confirmButton opens password reset without expecting any result back.
        binding.confirmButton.onClick {
            startActivity(Intent(this, PasswordResetActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.login)
        binding.passwordInput.setPasswordTypeEditText()
        // The login button is disabled before the watchers are added, so it waits for the
        // presenter to enable it.
        setLoginEnabled(false)
        setupListeners()
    }

    override fun getShowState(): ScreenName = ScreenName.EMAIL_LOGIN

    /**
     * The e-mail is trimmed, so surrounding spaces are ignored, while getPassword returns the
     * password exactly as typed.
     */
    override fun getEmail(): String = binding.textInput.text.toString().trim()

    override fun getPassword(): String = binding.passwordInput.text.toString()

    override fun setLoginEnabled(isEnabled: Boolean) {
        binding.cancelButton.isEnabled = isEnabled
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    /**
     * A null exception falls back to the generic error string; otherwise the API manager turns the
     * exception into a message.
     */
    override fun showError(retrofitException: RetrofitException?) {
        showToast(
            if (retrofitException != null) appComponent.environment.apiManager.getErrorMessage(retrofitException)
            else getString(R.string.error_msg)
        )
    }

    override fun onLoginSuccess(member: Member?) {
        // A null member, or a member without an e-mail, puts an empty string into the success
        // toast.
        showToast(getString(R.string.login_success, member?.email ?: ""))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun navigateToSignUp() {
        // 12306 ties this launch to the check in onActivityResult.
        startActivityForResult(Intent(this, SignUpActivity::class.java), 12306)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored, and the screen stays open.
        if (requestCode == 12306 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun clearInputs() {
        currentFocus?.clearFocus()
        hideSoftKeyboard()
    }
}
