package mf

import android.app.Activity
import android.content.res.Resources
import android.view.View

// View helpers of the product detail screen (written once for their callers).

/** This many dp in pixels. */
val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE). */
fun View.changeVisibility(visibility: Int) {
    this.visibility = visibility
}

/** The status bar's height in pixels (0 when the system names none). */
fun Activity.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** A 0..1 ratio as a colour's alpha in hex after '#': 0.5f gives "#7F". */
fun Float.toHex(): String = "#%02X".format((coerceIn(0f, 1f) * 255).toInt())
