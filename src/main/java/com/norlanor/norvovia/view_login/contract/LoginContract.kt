/*
 * Defines the first login screen around social accounts. The View hands a provider and its token
 * to reqAuthSocialAccounts. The Presenter replies through the View: it can ask for a social login,
 * offer to link the social account to an email, report errors or messages, set a result code or go
 * home.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface LoginContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        /**
         * requestSocialLogin and showSocialAccountLink hand the same provider and token pair back
         * to the View.
         */
        abstract fun reqAuthSocialAccounts(provider: String, providerToken: String)
        abstract fun onSignUpButtonClicked()
    }

    interface View : ActivityView {
        fun setEmail(email: String?)

        fun showLoading(isLoading: Boolean)

        /**
         * Extends the provider and token pair with a possibly null email.
         */
        fun showSocialAccountLink(provider: String?, providerToken: String?, email: String?)
        fun showInputError()

        fun requestSocialLogin(provider: String?, providerToken: String?)
        fun showMessage(message: String?)

        fun setResult2(resultCode: Int)

        fun navigateToHome()
    }
}
