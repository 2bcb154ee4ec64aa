/*
 * Declares the refund-account screen's view and presenter. The presenter verifies a bank account,
 * reads and saves the refund account, and edits an order status. The view shows the verification
 * outcome, the loaded account, save success and errors, and can hide loading or close itself.
 */
package com.norlanor.norvovia.view_order.contract

import com.norlanor.norvovia.models.AcntCert
import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ClaimVirtualAccountContract {
    interface View : ActivityView {
        fun showBankVerifyResult(isSuccess: Boolean, acntCert: AcntCert)
        fun showSaveSuccess()
        fun showRefundAccount(refundAccount: RefundAccount)
        fun hideLoading()
        fun showMessage(message: String)
        fun showRefundAccountError()
        fun closeScreen()
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun validateBankAccount(acntCert: AcntCert)
        abstract fun putRefundAccount(refundAccount: RefundAccount)
        abstract fun getRefundAccount()
        /**
         * Takes the order number as an argument, unlike ClaimContract's requestChangeOrderStatus,
         * which reads it from presenter state.
         */
        abstract fun editOrderStatus(orderNum: String, orderStatus: OrderStatusBody)
    }
}
