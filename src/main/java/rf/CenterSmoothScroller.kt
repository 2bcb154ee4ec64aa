/*
 * Extends LinearSmoothScroller to line its target up with the start, centre or end of the list's
 * visible box, ignoring the snap preference the library passes in. It scrolls at a fixed 50 ms per
 * inch of screen. When an interpolator is set, the last approach to a found target uses it in
 * place of the parent's deceleration.
 */
package rf

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A smooth scroller that brings its target to the start, centre or end of the list. */
open class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    private var position = SnapPosition.CENTER
    private var scrollInterpolator: Interpolator? = null
    var duration: Int = 0

    fun setSnapPosition(position: SnapPosition) {
        this.position = position
    }

    fun setScrollInterpolator(interpolator: Interpolator) {
        scrollInterpolator = interpolator
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        when (position) {
            SnapPosition.START -> boxStart - viewStart
            // Centre to centre: a box of 0..1000 and a view of 100..300 give 500 - 200 = 300, so
            // the view moves 300 px.
            SnapPosition.CENTER -> (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            SnapPosition.END -> boxEnd - viewEnd
        }

    /**
     * At 320 dpi this is 50/320 = 0.15625 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 50f / displayMetrics.densityDpi

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        val interpolator = scrollInterpolator ?: return super.onTargetFound(targetView, state, action)
        val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
        val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
        // For example, dx 300 and dy 400 give a straight-line distance of 500 px, which sets the
        // time.
        val time = calculateTimeForDeceleration(Math.sqrt((dx * dx + dy * dy).toDouble()).toInt())
        // A zero distance gives a time of 0, so no update is sent. The deltas are negated, as in
        // the parent class.
        if (time > 0) action.update(-dx, -dy, time, interpolator)
    }
}
