/*
 * Declares the contract for an account-leaving screen. The presenter's only action,
 * onWithdrawClicked, reports progress and failures back through setLoading and showErrorMessage.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class LeaveServiceContract {

    interface View : ActivityView {
        fun setLoading(isLoading: Boolean)
        fun showErrorMessage(message: String)

    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onWithdrawClicked()
    }
}
