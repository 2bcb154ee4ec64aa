/*
 * Runs a single runtime-permission request. On creation it launches the system dialog for the
 * permission names passed in its Intent extra. When the result arrives, it finishes with no
 * transition animation and then posts PermissionRequester's callback to the main looper.
 */
package hmju.permissions.core.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import hmju.permissions.core.PermissionRequester

class PermissionsActivity : AppCompatActivity() {

    /**
     * The launcher is created as a field initializer so it is registered before the activity
     * starts; the grant map it returns is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionsResult() }

    private val requestedPermissions by lazy { intent.getStringArrayExtra(EXTRA_REQUESTED_PERMISSIONS) }

    private fun finishWithCallback() {
        finish()
        // Posting the callback makes it run after finish() has returned, not during the result
        // dispatch.
        Handler(Looper.getMainLooper()).post { invokeCallback() }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, so the activity opens with no visible animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        resultLauncher.launch(requestedPermissions)
    }

    companion object {
        private const val EXTRA_REQUESTED_PERMISSIONS = "a"

        private fun PermissionsActivity.onPermissionsResult() = finishWithCallback()

        private fun invokeCallback() =
            PermissionRequester.callback?.onResult()
    }
}
