/*
 * A ViewPager that catches IllegalArgumentException thrown by its superclass's touch handling.
 */
package com.norvovia.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 图片放大缩小 [ViewPager]
 */
class ImageZoomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // On that exception the stack trace is printed and false is returned, so the event is not
        // intercepted.
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The same guard applies here, and false reports the event as not consumed.
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
