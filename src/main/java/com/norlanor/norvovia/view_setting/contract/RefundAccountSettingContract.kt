/*
 * Declares the contract for a refund account settings screen. The presenter lists bank names and
 * reads, saves and deletes the refund account. The View has a separate callback for each outcome:
 * bank names, an account, no account, a deleted account, or an error message.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class RefundAccountSettingContract {

    interface View : ActivityView {
        fun showBankNames(banks: List<String>)
        fun showErrorMessage(message: String)
        fun showNoRefundAccount()
        fun showRefundAccount(refundAccount: RefundAccount)
        fun showRefundAccountDeleted()
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun getBankNames()
        abstract fun putRefundAccount(refundAccount: RefundAccount)
        abstract fun deleteRefundAccount()
        abstract fun getRefundAccount()
    }
}
