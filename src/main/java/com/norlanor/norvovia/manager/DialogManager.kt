package com.norlanor.norvovia.manager

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R

/**
 * Alert dialogs shared by the screens. The factories return a builder with title, message and
 * cancelable set; callers add their buttons. The show* members with an Activity show a whole dialog.
 */
object DialogManager {

    private fun builderOf(context: Context, title: CharSequence, message: CharSequence, cancelable: Boolean = true) =
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)

    private fun builderOf(context: Context, @StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true) =
        builderOf(context, context.getString(title), context.getString(message), cancelable)

    fun createDialog(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    fun createDialog(context: Context, title: String, message: String, cancelable: Boolean = true) =
        builderOf(context, title, message, cancelable)

    fun createDialogRes(context: Context, @StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true) =
        builderOf(context, title, message, cancelable)

    fun createDialogBuilder(context: Context, @StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true) =
        builderOf(context, title, message, cancelable)

    fun createMessageDialogBuilder(context: Context, title: String, message: String, cancelable: Boolean = true) =
        builderOf(context, title, message, cancelable)

    fun createBuilder(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    fun builder(context: Context, title: String, message: String) = builderOf(context, title, message)

    fun createConfirmDialog(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    fun showConfirmDialogRes(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    fun showConfirmDialog(context: Context, title: String, message: String) = builderOf(context, title, message)

    fun createConnectDialog(context: Context, title: String, message: String) = builderOf(context, title, message)

    fun createDisconnectDialog(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    fun showDialog(context: Context, title: String, message: String) = builderOf(context, title, message)

    fun showStatusDialog(context: Context, title: String, message: String) = builderOf(context, title, message)

    fun showGuideDialog(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    fun showResultDialog(context: Context, @StringRes title: Int, @StringRes message: Int) = builderOf(context, title, message)

    /** Start could not reach the server: tells so and closes the app on OK. */
    fun showAppUpdateDialog(activity: Activity) {
        builderOf(activity, R.string.app_name, R.string.dialog_network_error_message, false)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ -> activity.finishAffinity() }
            .show()
    }

    /** Asks before leaving the app; OK closes every activity of the task. */
    fun showExitDialog(activity: Activity) {
        builderOf(activity, R.string.app_name, R.string.dialog_exit_message)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ -> activity.finishAffinity() }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    /** A screen was opened without what it shows (order details without an order number). */
    fun show(activity: Activity) {
        builderOf(activity, R.string.app_name, R.string.error_msg)
            .setPositiveButton(R.string.common_dialog_ok, null)
            .show()
    }

    /** An action needs a member (checkout's address search); tells the user to log in. */
    fun showLoginDialog(activity: Activity) {
        builderOf(activity, R.string.app_name, R.string.login_message_please)
            .setPositiveButton(R.string.common_dialog_ok, null)
            .show()
    }

    /** The developer option that finishes every activity is on; the camera result would be lost. */
    fun showPermissionDialog(activity: Activity) {
        builderOf(activity, R.string.app_name, R.string.dialog_always_finish_activities_message)
            .setPositiveButton(R.string.common_dialog_ok, null)
            .show()
    }

    /** Asks for a store review (PinProductManager, on the second pin); OK opens the store page. */
    fun showReviewShareDialog(context: Context, @StringRes title: Int, @StringRes message: Int) {
        builderOf(context, title, message)
            .setPositiveButton(R.string.common_dialog_ok) { _, _ -> (context as? Activity)?.let { AppStoreManager.openStore(it) } }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }
}
