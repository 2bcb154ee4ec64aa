/*
 * Connects a password change screen to its presenter. The presenter loads member info and submits
 * the new password, its confirmation and the current password. It reports back through a
 * has-password flag, loading state, messages and string-resource errors.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PasswordChangeContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqPasswordChange(password: String, passwordConfirmation: String, currentPassword: String)
        abstract fun loadMemberInfo()
    }

    interface View : ActivityView {
        fun showPasswordState(hasPassword: Boolean)
        fun showLoading(isLoading: Boolean)
        fun showMessage(message: String)
        fun showErrorRes(resId: Int)
    }
}
