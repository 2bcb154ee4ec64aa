package com.norlanor.norvovia.utils

import android.view.View

object ViewUtils {
    @JvmStatic
    fun View.visibleIf(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
