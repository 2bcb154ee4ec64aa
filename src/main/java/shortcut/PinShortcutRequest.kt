package shortcut

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.norlanor.norvovia.R

/** After a pin, offers a shortcut to the pinned products: the action runs [onAdded]'s callback. */
class PinShortcutRequest(private val view: View) {
    private var requestCode = 0
    private var onAdded: () -> Unit = {}

    fun setRequestCode(code: Int) = apply { requestCode = code }

    fun onAdded(callback: () -> Unit) = apply { onAdded = callback }

    fun show() = Snackbar.make(view, R.string.pin_shortcut_message, Snackbar.LENGTH_LONG)
        .setAction(R.string.pin_shortcut_action) { onAdded() }
        .show()
}
