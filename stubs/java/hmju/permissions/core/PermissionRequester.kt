/*
 * Stand-in for the hmju permissions library's requester (not served by the registry; the library
 * starts its PermissionsActivity to ask the user). It asks nothing: request() answers at once with
 * each permission as it already stands.
 */
package hmju.permissions.core

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionRequester(private val context: Context) {
    private val permissions = mutableSetOf<String>()

    fun addPermission(permission: String): PermissionRequester {
        permissions.add(permission)
        return this
    }

    fun request(callback: (Boolean, Map<String, Boolean>) -> Unit) {
        val result = permissions.associateWith {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        callback(result.values.all { it }, result)
    }

    interface Callback {
        fun onResult()
    }

    companion object {
        var callback: Callback? = null
    }
}
