/*
 * Slides a CoordinatorLayout child off its place and back in as vertical nested scrolling goes on.
 * onStartNestedScroll accepts vertical scrolls only. onNestedScroll adds each consumed distance to
 * scrollOffset, and once the sum passes the child's height in either direction it calls slideIn or
 * slideOut, which both go through animateTranslation. currentAnimator is shared state that lets a
 * new slide start only after the running one has ended.
 */
package com.norlanor.norvovia.customview.behavior

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.norlanor.norvovia.R
import com.google.android.material.animation.AnimationUtils

class BottomBannerBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    private val slideUpDuration: Long by lazy {
        context.resources.getInteger(R.integer.banner_slide_up_anim_duration).toLong()
    }
    private val slideDownDuration: Long by lazy {
        context.resources.getInteger(R.integer.banner_slide_down_anim_duration).toLong()
    }
    /**
     * Running sum of consumed vertical scroll since the last change of direction; positive sums
     * lead to slideIn, negative sums to slideOut.
     */
    private var scrollOffset = 0
    private var currentAnimator: ViewPropertyAnimator? = null

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        @ViewCompat.ScrollAxis axes: Int,
        @ViewCompat.NestedScrollType type: Int
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        @ViewCompat.NestedScrollType type: Int
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type
        )

        if (!child.isEnabled) return

        // A scroll against the direction of the stored sum cancels any slide in progress and
        // starts the count over. Example with a 100 px tall child: consumed 40, 40, 40 give sums
        // of 40, 80 and 120, and 120 triggers slideIn; a following -30 resets the sum to 0 and
        // then makes it -30.
        if (dyConsumed > 0 && scrollOffset < 0 || dyConsumed < 0 && scrollOffset > 0) {
            child.animate().cancel()
            scrollOffset = 0
        }

        if (child.visibility != View.VISIBLE) {
            child.visibility = View.VISIBLE
        }

        scrollOffset += dyConsumed
        if (scrollOffset > child.height) {
            // accumulated scroll passed the view's height: bring the view back in
            slideIn(child)
        } else if (scrollOffset < -child.height) {
            // accumulated scroll passed the view's height the other way: move the view out
            slideOut(child)
        }
    }

    /**
     * Slide `child` view out vertically by its measured height
     *
     * @param child view to slide out
     */
    private fun slideOut(child: View) {
        // While a slide is running the call is ignored; scrollOffset keeps growing, so a later
        // scroll event tries again after the animation ends.
        if (currentAnimator != null) return

        animateTranslation(
            child,
            child.measuredHeight,
            slideDownDuration,
            AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
        )
    }

    /**
     * Slide `child` view back to its original position
     *
     * @param child view to slide back in
     */
    private fun slideIn(child: View) {
        if (currentAnimator != null) return

        animateTranslation(child, 0, slideUpDuration, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
    }

    private fun animateTranslation(
        child: View,
        translationY: Int,
        duration: Long,
        interpolator: TimeInterpolator
    ) {
        currentAnimator = child.animate()
            .translationY(translationY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                // Clearing the animator here reopens the guard in slideIn and slideOut.
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }
            })
    }
}
