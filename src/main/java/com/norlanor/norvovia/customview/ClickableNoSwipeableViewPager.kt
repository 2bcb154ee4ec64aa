/*
 * A ViewPager that reports single taps as item clicks carrying the current page index. A
 * GestureDetector watches every touch through an OnTouchListener, and confirmed single taps go to
 * the optional listener. onInterceptTouchEvent swallows IllegalArgumentException from the base
 * pager and reports no interception.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ClickableNoSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var onItemClickListener: OnItemClickListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Touch events the pager fails to handle are ignored instead of crashing.
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    init {
        val mTapDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    // Reports the page showing at tap time, not a position computed from the touch
                    // point.
                    onItemClickListener?.onItemClick(currentItem)
                    return true
                }
            })
        setOnTouchListener { _, event ->
            mTapDetector.onTouchEvent(event)
            // Returning false leaves the event unconsumed, so the pager's own touch handling still
            // runs after the detector sees it.
            false
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        // Passing null stops tap reporting; the detector keeps running.
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
