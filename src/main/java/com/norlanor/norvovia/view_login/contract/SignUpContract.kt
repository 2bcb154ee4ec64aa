/*
 * Drives an email sign-up form. Each field's text change reaches the Presenter one value at a
 * time. The Presenter answers with a separate error string per field and by enabling or disabling
 * the sign-up button.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface SignUpContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onPasswordTextChanged(password: String)
        abstract fun onPasswordConfirmTextChanged(passwordConfirmation: String)
        abstract fun onEmailTextChanged(email: String)
        /**
         * Carries no values, and this View declares no getters for the fields.
         */
        abstract fun signUp()
    }

    interface View : ActivityView {
        fun navigateToLogin()

        fun showEmailError(error: String)

        fun showLoading(isVisible: Boolean)

        fun setSignUpEnabled(isEnabled: Boolean)
        fun showPasswordError(error: String)
        fun showPasswordConfirmError(error: String)
        fun showMessage(message: String)
    }
}
