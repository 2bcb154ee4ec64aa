package of

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells a screen when the soft keyboard opens or closes (only what callers use). */
object KeyboardVisibility {
    fun observe(activity: Activity, listener: (Boolean) -> Unit) {
        val root = activity.findViewById<View>(android.R.id.content)
        var last: Boolean? = null
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val open = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (open != last) {
                last = open
                listener(open)
            }
        }
    }
}
