package extensions

import android.content.res.Resources
import android.view.View

// View helpers the MVVM screens and holders call (written once for their alias packages).

fun View.setClickListener(action: (View) -> Unit) = setOnClickListener { action(it) }

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
