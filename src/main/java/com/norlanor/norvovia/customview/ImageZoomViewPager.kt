/*
 * A ViewPager whose two touch handlers catch IllegalArgumentException from the base class, print
 * its stack trace and report the event as not handled.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// Swallows IllegalArgumentException thrown while ViewPager handles touch events
class ImageZoomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Returning false leaves the event unclaimed instead of taking the gesture.
            false
        }

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }

    }

}
