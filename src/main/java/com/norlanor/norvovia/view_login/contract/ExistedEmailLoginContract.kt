/*
 * Defines a login screen whose Presenter callbacks carry no arguments and instead read the current
 * values back through getEmail and getPassword. The outcome returns through showError with a
 * possibly null RetrofitException, or through onLoginSuccess with a possibly null Member.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.api.base.RetrofitException
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ExistedEmailLoginContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onEmailTextChanged()
        abstract fun onPasswordTextChanged()
        /**
         * Takes nothing, unlike the email and password login contract, so input must come from the
         * View's getters at call time.
         */
        abstract fun requestLogin()
    }

    interface View : ActivityView {
        fun getEmail(): String
        fun getPassword(): String
        fun setLoginEnabled(isEnabled: Boolean)

        fun showLoading(isLoading: Boolean)

        fun showError(retrofitException: RetrofitException?)
        fun onLoginSuccess(member: Member?)

        fun navigateToSignUp()

        fun clearInputs()
    }
}
