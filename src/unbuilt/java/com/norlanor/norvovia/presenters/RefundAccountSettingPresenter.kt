/*
 * Drives the refund bank account settings screen. On create it listens on the event bus for login
 * changes and loads the bank list and the privacy description. Each bank-list subscription also
 * fetches the saved refund account. Delete and post send their requests and report either success
 * or an error message. Every stream is bound to the lifecycle, and each result reaches the view
 * through a cast to the contract View.
 */
package com.norlanor.norvovia.presenters

import android.app.Activity
import com.norvovia.model.body.RefundBankAccountBody
import com.norvovia.model.entity.refund.RefundBankAccountEntity
import com.norlanor.norvovia.contracts.RefundAccountSettingContract
import com.norlanor.norvovia.libs.Environment
import events.ActivityResultEvent
import go.b_2
import logging.Logger
import rxbus.EventBus
import schedulers.SchedulerProvider
import util.ActivityLauncher

class RefundAccountSettingPresenter(view: RefundAccountSettingContract.View, environment: Environment) : RefundAccountSettingContract.Presenter(view, environment) {
    /**
     * Nothing is requested while logged out. A later bus event with isLogin true calls this again.
     * The bank list and the saved account run as separate streams, so either one can fail and show
     * its own error while the other still shows its data.
     */
    private fun getBankNames() {
        if (environment.accountManager.isLogin()) {
            environment
                    .dataRepository
                    .bankApi()
                    .bankNames()
                    .toFlowable()
                    .observeOn(b_2.c())
                    .compose(bindToLifecycle())
                    .doOnSubscribe {
                        // the saved refund account is loaded alongside the bank list
                        getRefundAccount()
                    }
                    .subscribe({
                        (view as RefundAccountSettingContract.View).showBankNames(it)
                    }, {
                        (view as RefundAccountSettingContract.View).showError(ActivityLauncher.getErrorMessage(it, environment.applicationContext))
                    })
        }
    }

    /**
     * Runs whatever the login state. On failure the description is simply never shown.
     */
    private fun getPrivacyAgreeDesc() {
        environment.dataRepository.policyApi()
                .privacyAgreeDesc()
                .toFlowable()
                .observeOn(b_2.c())
                .compose(bindToLifecycle())
                .subscribe({
                    try {
                        // Turns each literal backslash-n pair into the platform line separator, so
                        // the text "A\nB" from the server shows as two lines. If the replacement
                        // throws, the raw text is shown instead.
                        val desc = it.replace("\\n", System.lineSeparator())
                        (view as RefundAccountSettingContract.View).showPrivacyDesc(desc)
                    } catch (ex: Exception) {
                        (view as RefundAccountSettingContract.View).showPrivacyDesc(it)
                    }
                }, {
                    // errors are ignored
                })
    }

    /**
     * Its only caller is the doOnSubscribe in getBankNames, so it runs every time the bank list is
     * requested. The payload is cast to RefundBankAccountEntity before it reaches the view.
     */
    private fun getRefundAccount() {
        environment.dataRepository
                .refundAccountApi()
                .fetch()
                .toFlowable()
                .compose(SchedulerProvider.Schedulers.apply())
                .compose(bindToLifecycle())
                .subscribe({
                    (view as RefundAccountSettingContract.View).showRefundAccount(it.payload as RefundBankAccountEntity)
                }, {
                    Logger.tree.report(it, "deleteRefundAccount: ")
                    (view as RefundAccountSettingContract.View).showError(ActivityLauncher.getErrorMessage(it, environment.applicationContext))
                })
    }

    /**
     * The base handling runs first. Any result code other than RESULT_OK, such as RESULT_CANCELED,
     * closes the screen.
     */
    override fun activityResult(activityResultEvent: ActivityResultEvent) {
        super.activityResult(activityResultEvent)
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            (view as RefundAccountSettingContract.View).finish()
        }
    }

    override fun deleteRefundAccount() {
        environment.dataRepository
                .refundAccountApi()
                .delete()
                .observeOn(b_2.c())
                .compose(bindToLifecycle())
                .subscribe({
                    (view as RefundAccountSettingContract.View).showAccountDeleted()
                }, {
                    Logger.tree.report(it, "deleteRefundAccount: ")
                    (view as RefundAccountSettingContract.View).showError(ActivityLauncher.getErrorMessage(it, environment.applicationContext))
                })
    }

    override fun onCreate() {
        super.onCreate()
        // Each bus event is handled for its side effect only: isLogin true reloads the bank data,
        // otherwise the view shows the logged-out state.
        EventBus.bus.events()
                .observeOn(b_2.c())
                .compose(bindToLifecycle())
                .doOnNext {
                    if (it.isLogin) getBankNames()
                    else (view as RefundAccountSettingContract.View).showLoggedOut()
                }
                .subscribe()
        // The first load runs right away rather than waiting for a bus event.
        getBankNames()
        getPrivacyAgreeDesc()
    }

    /**
     * The view receives only a success signal, so the account is not fetched again here.
     */
    override fun postRefundAccount(body: RefundBankAccountBody) {
        environment.dataRepository
                .refundAccountApi()
                .post(body)
                .toFlowable()
                .compose(SchedulerProvider.Schedulers.apply())
                .compose(bindToLifecycle())
                .subscribe({
                    (view as RefundAccountSettingContract.View).showPostSuccess()
                }, {
                    Logger.tree.report(it, "putRefundAccount: ")
                    (view as RefundAccountSettingContract.View).showError(ActivityLauncher.getErrorMessage(it, environment.applicationContext))
                })
    }
}
