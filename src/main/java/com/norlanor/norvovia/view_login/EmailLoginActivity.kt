/*
 * Drives an e-mail and password login form through its presenter. Every edit of either field sends
 * both current values to the presenter. The presenter answers through the View methods: it enables
 * the login button, shows loading or messages, or reports the logged-in e-mail. A direct login and
 * a completed sign-up both end the screen with RESULT_OK. The find-e-mail and password-reset
 * buttons open their screens without waiting for a result.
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
import com.norlanor.norvovia.databinding.EditFormBinding
import com.norlanor.norvovia.hideSoftKeyboard
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.setPasswordTypeEditText
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.EmailLoginContract
import com.norlanor.norvovia.view_login.presenter.EmailLoginPresenter

/**
 * E-mail and password login, opened from LoginActivity. A successful login ends this screen with
 * RESULT_OK, which LoginActivity passes on.
 */
@BindToBaseView(EmailLoginPresenter::class)
class EmailLoginActivity : ToolbarActivity<EmailLoginContract.Presenter>(), EmailLoginContract.View {

    private val binding by ActivityBindingDelegate<EditFormBinding>(R.layout.activity_email_login)

    /**
     * The e-mail is trimmed, but the password is passed as typed, so spaces in a password count.
     */
    private fun email() = binding.inputField.text.toString().trim()

    private fun password() = binding.secondInput.text.toString()

    private fun setupListeners() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Both values go to the presenter on each change, so it can decide whether to enable
            // login without asking the view.
            override fun afterTextChanged(s: Editable?) {
                presenter.onEmailTextChanged(email(), password())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                presenter.onPasswordTextChanged(email(), password())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // thirdButton is the button that setLoginEnabled toggles, and a click sends the current
        // input to the presenter.
        binding.thirdButton.onClick {
            presenter.requestLogin(email(), password())
        }
        binding.fourthButton.onClick {
            presenter.onSignUpButtonClicked()
        }
        binding.firstButton.onClick {
            startActivity(Intent(this, FindEmailVerifyPhoneActivity::class.java))
        }
        binding.secondButton.onClick {
            startActivity(Intent(this, PasswordResetActivity::class.java))
        }
    }

    private fun setupViews() {
        setToolbar(binding.toolbar, R.string.login)
        binding.secondInput.setPasswordTypeEditText()
        // Login starts disabled until the presenter, fed by the text watchers, enables it.
        setLoginEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A sign-up that ends with RESULT_OK has logged the member in, so this screen ends too.
        if (requestCode == 12306 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getShowState(): ScreenName = ScreenName.EMAIL_LOGIN

    /**
     * Called with the e-mail of a successful login. It shows the e-mail in a toast, then finishes
     * with RESULT_OK.
     */
    override fun setEmail(email: String?) {
        showToast(getString(R.string.login_success, email))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setLoginEnabled(isEnabled: Boolean) {
        binding.thirdButton.isEnabled = isEnabled
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showInputError() {
        navigateToSignUp()
    }

    override fun navigateToSignUp() {
        // 12306 is the request code that onActivityResult checks, so changing one means changing
        // the other.
        startActivityForResult(Intent(this, SignUpActivity::class.java), 12306)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * Focus is cleared before the keyboard is hidden, so no field keeps the cursor.
     */
    override fun clearInputs() {
        currentFocus?.clearFocus()
        hideSoftKeyboard()
    }
}
