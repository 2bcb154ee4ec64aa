/*
 * Holds the state for changing a password: three password inputs and a hasPassword flag. The flag
 * is loaded from the member info use case when the fragment is created, and the screen's hint and
 * title text are derived from it. On submit, the validator gets the current and new values. If it
 * accepts them, the update use case runs on the io scheduler, the returned member is saved and a
 * success message is posted; otherwise a mismatch message is posted.
 */
package com.norlanor.norvovia.ui.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norlanor.norvovia.base.ActivityViewModel
import uf.errorMessage
import util.toErrorMessage
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import io.reactivex.rxkotlin.addTo
import pe.ObservableValue
import user.GetMemberInfoUseCase
import usecase.UpdateMemberPasswordUseCase
import com.norlanor.norvovia.utils.InputValidator as EmailPasswordValidator
import ef.SchedulerProvider

class PasswordChangeViewModel(
    private val resourceManager: ResourceManager,
    private val accountManager: AccountManager,
    private val getMemberInfoUseCase: GetMemberInfoUseCase,
    private val updateMemberPasswordUseCase: UpdateMemberPasswordUseCase
) : ActivityViewModel() {

    val hasPassword by lazy { ObservableValue(false) }
    val currentPassword by lazy { ObservableValue("") }
    val newPassword by lazy { ObservableValue("") }
    val confirmPassword by lazy { ObservableValue("") }

    /**
     * Each access returns a new mapped LiveData, so an observer should keep the instance it
     * observes.
     */
    val passwordHint: LiveData<String>
        get() = hasPassword.map {
            if (it) resourceManager.getString(R.string.passwordHintExisting)
            else resourceManager.getString(R.string.passwordHintNew)
        }

    val passwordTitle: LiveData<String>
        get() = hasPassword.map {
            if (it) resourceManager.getString(R.string.passwordTitleChange)
            else resourceManager.getString(R.string.passwordTitleSet)
        }

    fun submitPasswordChange() {
        requestPasswordChange()
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        requestMemberInfo()
    }

    private fun requestMemberInfo() {
        getMemberInfoUseCase.execute()
            .subscribeOn(SchedulerProvider.io())
            .subscribe(
                {
                    // postValue is used because the callback runs on the io thread, since there is
                    // no observeOn.
                    hasPassword.postValue(it.hasPassword)
                },
                {
                    postMessage(it.toErrorMessage(resourceManager))
                }
            )
            .addTo(compositeDisposable)
    }

    private fun requestPasswordChange() {
        // orEmpty turns a null field value into an empty string before validation and before
        // sending.
        if (EmailPasswordValidator.isPasswordConfirmed(currentPassword.value.orEmpty(), newPassword.value.orEmpty())) {
            updateMemberPasswordUseCase.execute(
                currentPassword.value.orEmpty(),
                newPassword.value.orEmpty(),
                // The third value is only sent when the member already has a password
                if (hasPassword.value == true) confirmPassword.value else null
            )
                .subscribeOn(SchedulerProvider.io())
                .doOnSuccess {
                    accountManager.saveMember(it)
                    postMessage(resourceManager.getString(R.string.passwordChangedMessage))
                    emitUnit()
                }
                .doOnError {
                    postMessage(it.errorMessage())
                }
                .subscribe({}, {})
                .addTo(compositeDisposable)
        } else {
            postMessage(resourceManager.getString(R.string.passwordMismatchMessage))
        }
    }
}
