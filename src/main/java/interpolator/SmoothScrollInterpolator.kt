package interpolator

import android.view.animation.Interpolator

/** A quintic ease-out: fast at first, settling softly. */
class SmoothScrollInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1f
        return t * t * t * t * t + 1f
    }
}
