/*
 * Drives the virtual-account refund screen: reading and saving the user's refund bank account,
 * changing an order's status, and validating a bank account. Each method makes one repository
 * call, applies SchedulerProvider's JSON schedulers and binds to the lifecycle. On failure each
 * logs the error tagged with its method name and shows a localized message. The methods keep no
 * shared state, so the view may call them in any order.
 */
package com.norlanor.norvovia.presenters

import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.body.RefundBankAccountBody
import com.norvovia.model.entity.AcntCertEntity
import com.norvovia.model.entity.refund.RefundBankAccountEntity
import com.norlanor.norvovia.contracts.ClaimVirtualAccountContract
import com.norlanor.norvovia.libs.Environment
import launcher.ActivityLauncher
import logging.Logger
import providers.SchedulerProvider

class ClaimVirtualAccountPresenter(view: ClaimVirtualAccountContract.View, environment: Environment) : ClaimVirtualAccountContract.Presenter(view, environment) {

    override fun getRefundAccount() {
        environment.dataRepository.refundAccountApi
                .getRefundAccount()
                .toObservable()
                .compose(SchedulerProvider.applyJsonSchedulers())
                .compose(bindToLifecycle())
                .subscribe({
                    // The payload is cast to a nullable RefundBankAccountEntity, so a null payload
                    // reaches the view as null.
                    view.showRefundAccount(it.payload as RefundBankAccountEntity?)
                }) {
                    Logger.error(it, "getRefundAccount: ")
                    view.showAlert(ActivityLauncher.localizedErrorMessage(it, environment.applicationContext))
                }

    }

    override fun putRefundAccount(body: RefundBankAccountBody) {
        environment.dataRepository.refundAccountApi
                .putRefundAccount(body)
                .toObservable()
                .compose(SchedulerProvider.applyJsonSchedulers())
                .compose(bindToLifecycle())
                .subscribe({
                    // On success the view only hides its progress indicator; the response is not
                    // read.
                    view.hideProgress()
                }) {
                    Logger.error(it, "putRefundAccount: ")
                    view.showToast(ActivityLauncher.localizedErrorMessage(it, environment.applicationContext))
                }
    }

    override fun editOrderStatus(orderNum: String, body: OrderStatusV3Body) {
        environment.dataRepository.orderApi
                .changeOrderStatus(orderNum, body)
                .toObservable()
                .compose(SchedulerProvider.applyJsonSchedulers())
                .compose(bindToLifecycle())
                .subscribe({
                    // On success the view only gets showProgress; the response body is not
                    // inspected.
                    view.showProgress()
                }) {
                    Logger.error(it, "editOrderStatus: ")
                    // On failure the view is switched to its refund-empty state before the toast
                    // appears.
                    view.showRefundEmpty()
                    view.showToast(ActivityLauncher.localizedErrorMessage(it, environment.applicationContext))
                }
    }

    override fun validateBankAccount(acntCert: AcntCertEntity) {
        environment.dataRepository.accountApi
                .validateBankAccount(acntCert)
                .compose(SchedulerProvider.applyJsonSchedulers())
                .compose(bindToLifecycle())
                .subscribe({
                    Logger.debug("SUCC ${it.isSuccess}")
                    // Passes the isSuccess flag together with the submitted account, so the view
                    // knows which account the result refers to.
                    view.showAccountValidation(it.isSuccess, acntCert)
                }) {
                    Logger.error(it, "validateBankAccount: ")
                    // On failure the view gets showRefundComplete, then the toast.
                    view.showRefundComplete()
                    view.showToast(ActivityLauncher.localizedErrorMessage(it, environment.applicationContext))
                }
    }

}
