/*
 * Withdraws the current account and then refreshes the user state and returns to the main screen.
 * The chain withdraws, waits 500 ms, clears the stored account and fetches user info, which is
 * saved as the new user. On success it sends a logout event, updates CRM push data, posts a
 * success message and routes to MainActivity; on failure it posts the error text.
 */
package com.norlanor.norvovia.viewmodels

import airbridge.AirBridgeManager
import android.content.Intent
import com.norvovia.model.enums.AirBridgeEnums
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.main.MainActivity
import core.AccountManager
import com.norlanor.norvovia.R.anim as AnimRes
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import crm.UpdateCrmPushDataUseCase
import data.Repository
import ef.SchedulerProvider
import user.GetUserInfoUseCase
import util.ActivityLauncher
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class LeaveServiceViewModel(
    private val resManager: ResourceManager,
    private val repository: Repository,
    private val accountManager: AccountManager,
    private val airBridgeManager: AirBridgeManager,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase
) : ActivityViewModel() {

    /**
     * There is no doFinally here, so both the success and the error branch must hide the loading
     * themselves.
     */
    fun withdraw() {
        repository.withdraw()
            .doOnSubscribe { showLoading() }
            .delay(500, TimeUnit.MILLISECONDS)
            .doOnSuccess { accountManager.clearAccount() }
            .flatMap { getUserInfoUseCase.execute() }
            .compose(SchedulerProvider.applySingleMainThread())
            .doOnSuccess {
                hideLoading()
                // The user info is fetched after clearAccount, and its result replaces the stored
                // user.
                accountManager.saveUser(it)
                airBridgeManager.sendEvent(AirBridgeEnums.CATEGORY_LOGOUT)
                updateCrmPushDataUseCase.execute()
                postMessage(resManager.getString(StringRes.withdrawSuccess))
                // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and removes the
                // activities above it.
                postResult(
                    ActivityIntents.Builder(MainActivity::class)
                        .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .transition(AnimRes.enter, AnimRes.exit)
                )
            }
            .doOnError {
                // The empty error lambda in subscribe keeps this failure from reaching RxJava's
                // undeliverable handler.
                hideLoading()
                postMessage(ActivityLauncher.getErrorMessage(it))
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

}
