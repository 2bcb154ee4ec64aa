/*
 * Turns refund-account and order-status actions into MemberApi and BankApi requests and reports
 * each outcome back to the view. Every method builds the same chain. The request is subscribed on
 * the io scheduler and its result is delivered on the Android main thread. The subscription is
 * tied to the view lifecycle through bindToLifecycle, so it ends with the screen. getRefundAccount
 * and validateBankAccount first pass their responses through the API manager's response
 * transformer, while the two update calls take the raw response. Failures are logged with Timber
 * and shown to the user as the API manager's error message.
 */
package com.norlanor.norvovia.view_order.presenter

import com.norlanor.norvovia.api.BankApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.AcntCert
import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.RefundAccountResponse
import com.norlanor.norvovia.models.responses.ValidBankAccountResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.ClaimVirtualAccountContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber

class ClaimVirtualAccountPresenter(view: ClaimVirtualAccountContract.View,
                                   environment: Environment
) : ClaimVirtualAccountContract.Presenter(view, environment) {
    override fun editOrderStatus(orderNum: String, orderStatus: OrderStatusBody) {
        environment.apiManager.getService(MemberApi::class.java)
                .updateOrderProductStatus(orderNum, orderStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle<ResponseBody>())
                .subscribe(Consumer<ResponseBody> {
                    view.showRefundAccountError()
                }, Consumer<Throwable> { e ->
                    Timber.d(e, "editOrderStatus: ")
                    view.showMessage(environment.apiManager.getErrorMessage(e))
                    view.showSaveSuccess()
                })

    }

    /**
     * Shows an account only when the response carries data. A null data field leaves the view
     * unchanged and shows no message.
     */
    override fun getRefundAccount() {
        environment.apiManager.getService(MemberApi::class.java)
                .getRefundAccount()
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle<JSendResponse<RefundAccountResponse>>())
                .subscribe(Consumer<JSendResponse<RefundAccountResponse>> { response ->
                    response.data?.run { view.showRefundAccount(refundAccount) }
                }, Consumer<Throwable> { e ->
                    Timber.d(e, "getRefundAccount: ")
                    view.showMessage(environment.apiManager.getErrorMessage(e))
                })
    }

    /**
     * The success value is never read, so any emitted body closes the screen. Only a failure keeps
     * the screen open, showing the error message.
     */
    override fun putRefundAccount(refundAccount: RefundAccount) {
        environment.apiManager.getService(MemberApi::class.java)
                .updateRefundAccount(refundAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle<Any>())
                .subscribe(Consumer<Any> {
                    view.closeScreen()
                }, Consumer<Throwable> { e ->
                    Timber.d(e, "putRefundAccount: ")
                    view.showMessage(environment.apiManager.getErrorMessage(e))
                })
    }

    /**
     * The response's isSuccess flag is passed to the view together with the same acntCert that was
     * checked. The success path does not touch the loading indicator.
     */
    override fun validateBankAccount(acntCert: AcntCert) {
        environment.apiManager.getService(BankApi::class.java).validateBankAccount(acntCert)
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle<JSendResponse<ValidBankAccountResponse>>())
                .subscribe(Consumer { response ->
                    view.showBankVerifyResult(response.isSuccess, acntCert)
                }, Consumer<Throwable> { e ->
                    Timber.d(e, "validateBankAccount: ")
                    view.showMessage(environment.apiManager.getErrorMessage(e))
                    // Loading is hidden here only on failure. The success path does not hide it in
                    // this method.
                    view.hideLoading()
                })
    }
}
