package gg

import android.content.Context

/**
 * Called after the purchase screen closes on a missing Toss payment setup (TOSS_NULL). Nothing in
 * this version tells what it opened, so it opens nothing.
 */
object TossSdkHelper {
    fun open(context: Context) = Unit
}
