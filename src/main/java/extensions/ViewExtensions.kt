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

/** Publishes the current value again, so observers redraw. */
fun <T> androidx.lifecycle.MutableLiveData<T>.refresh() {
    value = value
}

fun android.content.Context.toast(message: String) =
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()

fun android.content.Context.toast(messageRes: Int) = toast(getString(messageRes))
