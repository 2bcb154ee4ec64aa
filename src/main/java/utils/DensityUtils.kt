package utils

import android.content.Context

/** Pixel sizes of the MVVM views (written once for the alias packages callers name). */
object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun toPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** The screen width in pixels less [margin]. */
    fun getScreenWidth(context: Context, margin: Int): Int = context.resources.displayMetrics.widthPixels - margin
}
