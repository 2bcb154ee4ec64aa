/*
 * Converts dp values to pixels and reports the real screen width or height, which are read from
 * the window manager once and then kept in this object.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager

object DisplayUtil {

    /**
     * The result is truncated, not rounded: 10.5dp at density 1.5 is 15.75 and becomes 15.
     */
    fun dpToPx(context: Context?, dp: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context?.resources?.displayMetrics
    ).toInt()

    private var cachedWidth = 0
    private var cachedHeight = 0

    // Returns the real screen width for 1, otherwise the height; measured once and cached.
    fun getScreenSize(context: Context?, displaySize: Int): Int {
        // Only a call made while both cached values are still zero reads the display. getRealSize
        // includes the system bar areas.
        if (cachedWidth <= 0 && cachedHeight <= 0) {
            val displayPoint = Point()
            (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).also { window ->
                window.defaultDisplay.getRealSize(displayPoint)
                cachedWidth = displayPoint.x
                cachedHeight = displayPoint.y
            }
        }

        return if (displaySize == 1) cachedWidth else cachedHeight
    }

}
