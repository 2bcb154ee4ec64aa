/*
 * Declares the presenter and view for a refund bank-account screen. The presenter loads the stored
 * refund account, validates a candidate account, saves one and edits an order's status. The view
 * answers with an empty or filled account, a validation result, progress, toasts, alerts and
 * completion.
 */
package com.norlanor.norvovia.contracts

import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.body.RefundBankAccountBody
import com.norvovia.model.entity.AcntCertEntity
import com.norvovia.model.entity.refund.RefundBankAccountEntity
import com.norlanor.norvovia.base.BasePresenter
import com.norlanor.norvovia.base.BaseView2
import com.norlanor.norvovia.libs.Environment

interface ClaimVirtualAccountContract {
    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun getRefundAccount()
        abstract fun validateBankAccount(account: AcntCertEntity)
        abstract fun putRefundAccount(body: RefundBankAccountBody)
        abstract fun editOrderStatus(id: String, body: OrderStatusV3Body)
    }
    interface View: BaseView2 {
        fun showRefundEmpty()
        fun showRefundAccount(account: RefundBankAccountEntity)
        fun showToast(message: String)
        fun showProgress()
        fun hideProgress()
        fun showRefundComplete()
        fun showAlert(message: String)
        /**
         * The account comes back with the boolean, so the view knows which account the result
         * refers to.
         */
        fun showAccountValidation(result: Boolean, account: AcntCertEntity)
    }
}
