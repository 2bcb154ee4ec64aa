package mf

import android.view.View
import com.norlanor.norvovia.utils.ViewUtils

/** Sets the view's layout height in pixels. */
fun View.setHeight(height: Int) = ViewUtils.setHeight(this, height)

/** Shows the view, or hides it (GONE). */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
