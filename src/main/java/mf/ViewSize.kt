package mf

import android.view.View
import com.norlanor.norvovia.utils.ViewUtils

/** Sets the view's layout height in pixels. */
fun View.setHeight(height: Int) = ViewUtils.setHeight(this, height)
