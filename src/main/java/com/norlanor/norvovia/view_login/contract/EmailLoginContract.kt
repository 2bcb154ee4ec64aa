/*
 * Connects an email-and-password login screen to its presenter. The View forwards text edits,
 * login taps and sign-up taps, and the Presenter answers by toggling the login button, loading
 * state, input errors and messages, clearing inputs or navigating.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface EmailLoginContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        /**
         * Both text-change callbacks carry the full email and password pair, so either event gives
         * an implementation the whole form without a separate copy of the other field.
         */
        abstract fun onEmailTextChanged(email: String, password: String)
        abstract fun onPasswordTextChanged(email: String, password: String)
        abstract fun requestLogin(email: String, password: String)
        abstract fun onSignUpButtonClicked()
    }

    interface View : ActivityView {
        fun setEmail(email: String?)

        fun setLoginEnabled(isEnabled: Boolean)

        fun showLoading(isLoading: Boolean)

        fun showInputError()

        fun navigateToSignUp()

        fun showMessage(message: String)

        fun clearInputs()
    }
}
