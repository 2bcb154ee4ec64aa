/*
 * Checks runtime permissions and, after they are refused, shows a dialog that cannot be dismissed
 * by back or outside taps. Its OK button opens this app's page in the system settings.
 */
package com.norlanor.norvovia.manager

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R

object PermissionDialogHelper {

    /**
     * Stops at the first permission not granted, and returns true for an empty array.
     */
    fun hasAllPermissions(activity: Activity, nameOfPermissionToCheck: Array<String>): Boolean {
        for (permission in nameOfPermissionToCheck) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }


    /**
     * The Cancel button does nothing beyond the dialog's own dismissal.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {}
    }

    fun showPermissionRetryDialog(activity : Activity) {

        AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setMessage(activity.getString(R.string.message_permission_request_retry))
            .setCancelable(false)
            .setNegativeButton(activity.getString(R.string.button_cancel), NoOpClickListener)
            .setPositiveButton(activity.getString(R.string.common_dialog_ok)) { dialogInterface, position ->
                val uri = Uri.fromParts("package", activity.packageName, null)
                val intent: Intent =
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                // The result comes back to the activity's onActivityResult with request code 100.
                activity.startActivityForResult(intent, 100)
            }
            .show()
    }
}
