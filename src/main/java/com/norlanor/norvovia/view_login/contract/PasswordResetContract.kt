/*
 * Requests a password reset for a single email. The View shows a loading flag, then either a
 * result given as a string resource plus that email, or a plain message.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PasswordResetContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun sendPasswordResetRequest(email: String)
    }

    interface View : ActivityView {
        fun showLoading(isLoading: Boolean)
        fun showResetResult(resId: Int, email: String)
        fun showMessage(message: String)
    }
}
