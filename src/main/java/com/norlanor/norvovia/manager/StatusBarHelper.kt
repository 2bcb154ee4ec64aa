package com.norlanor.norvovia.manager

import android.app.Activity
import android.os.Build
import android.view.WindowManager

object StatusBarHelper {

    /**
     * Does nothing below Lollipop, which has no statusBarColor. The color shows only once the
     * translucent status flag is cleared and system bar backgrounds are drawn.
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        // StatusBar Color 설정하기 - Just in LOLLIPOP over version
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            // draw the system bar background and clear the translucent status flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }
    }
}
