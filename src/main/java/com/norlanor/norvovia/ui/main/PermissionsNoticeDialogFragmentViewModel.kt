/*
 * Backs a permissions notice dialog with three jobs. It exposes whether the device runs Android 13
 * (TIRAMISU) or later. It sends a push tag built from the current account. On markDialogShown it
 * persists a shown flag and then posts a dismiss event.
 */
package com.norlanor.norvovia.ui.main

import android.os.Build
import androidx.lifecycle.LiveData
import crm.UpdateCrmPushDataUseCase
import com.norvovia.model.ui.AccountModel
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ActionEvent
import pe.ObservableValue
import core.AccountManager
import core.PrefManager

class PermissionsNoticeDialogFragmentViewModel(
    private val prefManager: PrefManager,
    private val updateCrmPushDataUseCase: UpdateCrmPushDataUseCase,
    private val accountManager: AccountManager
) : FragmentViewModel() {
    private val dismissEvent by lazy {
        ActionEvent<Unit>()
    }
    private val permissionState by lazy {
        // Computed once, on first access, from the running SDK level, and never updated
        // afterwards.
        ObservableValue(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    }

    fun getPermissionState(): LiveData<Boolean> = permissionState
    val onDismissEvent: ActionEvent<Unit>
        get() = dismissEvent

    fun updateCrmPushTag() {
        // An AccountModel.User with id 42 gives "user_42", and a Member gives "member_" plus its
        // id. With no account, or any other subtype, the tag is an empty string.
        val userTag = kotlin.run {
            StringBuilder().also { builder ->
                accountManager.getAccountModel()?.let { accountModel ->
                    when (accountModel) {
                        is AccountModel.User -> builder.append("user_${accountModel.id}")
                        is AccountModel.Member -> builder.append("member_${accountModel.id}")
                        else -> Unit
                    }
                }
            }.toString()

        }
        updateCrmPushDataUseCase.execute(true, userTag)
    }

    fun markDialogShown() {
        // The flag is written before the dismiss event is posted.
        prefManager.putBoolean("is_permissions_dialog_shown", true)
        dismissEvent.postValue(Unit)
    }
}
