/*
 * Loads, updates and deletes the member's refund bank account and fetches the list of bank names,
 * each as a single RxJava chain whose network call runs on the IO scheduler while its result is
 * handled on the main thread. Every chain is bound to the presenter lifecycle through
 * bindToLifecycle, and every failure is logged with a method tag and shown as the message the api
 * manager derives from the error. Only the two fetch calls pass through the response transformer
 * before their data is read; delete and update report bare success.
 */
package com.norlanor.norvovia.view_setting.presenter

import com.norlanor.norvovia.models.RefundAccount
import com.norlanor.norvovia.api.BankApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_setting.contract.RefundAccountSettingContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RefundAccountSettingPresenter(
        view: RefundAccountSettingContract.View, environment: Environment
) : RefundAccountSettingContract.Presenter(view, environment) {

    override fun deleteRefundAccount() {
        // The tag is used only as the log message for a failure.
        val gtag = "deleteRefundAccount: "
        val memberApi = environment.apiManager.getService(MemberApi::class.java)
        memberApi.deleteRefundAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({
                    view.showRefundAccountDeleted()
                }, {
                    Timber.e(it, gtag)
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                })
    }

    override fun getBankNames() {
        val gtag = "getBankNames: "
        val bankApi = environment.apiManager.getService(BankApi::class.java)
        bankApi.getBankNames()
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map { it.data?.payload?.iamportBankList ?: listOf() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::showBankNames, {
                Timber.e(it, gtag)
                view.showErrorMessage(environment.apiManager.getErrorMessage(it))
            })
    }

    override fun getRefundAccount() {
        val gtag = "getRefundAccount: "
        val memberApi = environment.apiManager.getService(MemberApi::class.java)

        memberApi.getRefundAccount()
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({
                    // If the response carries no data, success produces no view call at all.
                    it.data?.let {
                        view.showRefundAccount(it.refundAccount)
                    }
                }, {
                    Timber.e(it, gtag)
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                })
    }

    override fun putRefundAccount(refundAccount: RefundAccount) {
        val gtag = "putRefundAccount: "
        val memberApi = environment.apiManager.getService(MemberApi::class.java)

        memberApi.updateRefundAccount(refundAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe({
                    // On success only showNoRefundAccount is called; the submitted account is not
                    // handed back to the view.
                    view.showNoRefundAccount()
                }, {
                    Timber.e(it, gtag)
                    view.showErrorMessage(environment.apiManager.getErrorMessage(it))
                })

    }
}
