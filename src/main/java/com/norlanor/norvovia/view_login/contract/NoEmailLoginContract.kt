/*
 * Covers a social login for an account without an email. The View shows and returns the email, and
 * reqSignUpSocialLoginWithEmail, taking no arguments, reads it through getEmail. Failures return
 * as an AuthSocialAccountsErrorResponse or a plain message.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.models.responses.AuthSocialAccountsErrorResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface NoEmailLoginContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqSignUpSocialLoginWithEmail()
    }

    interface View : ActivityView {
        fun setEmail(email: String?)
        fun getEmail(): String

        fun showLoading(isLoading: Boolean)
        fun showAuthError(response: AuthSocialAccountsErrorResponse)
        fun showMessage(errorMsg: String)
    }
}
