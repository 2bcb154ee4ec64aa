/*
 * Smoothly scrolls a RecyclerView so the item at a given adapter position ends up centred, not
 * just visible. smoothScrollToPosition builds a LinearSmoothScroller whose onTargetFound measures
 * the gap between the child's centre and the list's centre on each axis the layout manager scrolls
 * along. It then replaces the default action with a decelerating scroll over that gap. Speed is
 * fixed per inch of screen, so the speed in pixels scales with screen density.
 */
package com.norlanor.norvovia.utils

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

object ScrollHelper {
    private fun createSmoothScroller(rv: RecyclerView, manager: RecyclerView.LayoutManager) =
        if (manager !is RecyclerView.SmoothScroller.ScrollVectorProvider) null else object : LinearSmoothScroller(rv.context) {

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                val (dx, dy) = calculateDistances(manager, targetView)
                // The longer axis sets the duration; a child that is already centred gives 0 ms,
                // and the action is left unchanged.
                val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel: at 420 dpi this is 70 / 420 ≈ 0.167 ms, so an inch of
                // travel takes the same time on any density.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }

    /**
     * Index 0 holds the x offset and index 1 the y offset. The offset for an axis is filled only
     * when lm scrolls along that axis.
     */
    private fun calculateDistances(lm: RecyclerView.LayoutManager, child: View): IntArray {
        // A layout manager that scrolls on neither axis gets {0, 0}, so onTargetFound sets no
        // scroll.
        val distance = IntArray(2)
        if (lm.canScrollHorizontally()) {
            val helper = OrientationHelper.createHorizontalHelper(lm)
            distance[0] = distanceToCenter(lm, child, helper)
        }
        if (lm.canScrollVertically()) {
            val helper = OrientationHelper.createVerticalHelper(lm)
            distance[1] = distanceToCenter(lm, child, helper)
        }
        return distance
    }

    private fun distanceToCenter(lm: RecyclerView.LayoutManager, child: View, helper: OrientationHelper): Int {
        // Signed offset of the child relative to a reference point. The lm.clipToPadding branch chooses
        // which reference is subtracted.
        return helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - if (lm.clipToPadding) {
            // Example: a child starting at 300 with width 200 has its centre at 400; with
            // startAfterPadding 0 and totalSpace 1000 the reference is 500, giving -100.
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
    }

    fun smoothScrollToPosition(layoutManager: LinearLayoutManager, rv: RecyclerView, position: Int): Unit? =
        createSmoothScroller(rv, layoutManager)?.let {
            it.targetPosition = position
            layoutManager.startSmoothScroll(it)
        }

    private const val MILLISECONDS_PER_INCH = 70f
}
