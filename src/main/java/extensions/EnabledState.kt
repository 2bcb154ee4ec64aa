package extensions

import android.view.View

/** Enables or disables a view (written once for its callers). */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}
