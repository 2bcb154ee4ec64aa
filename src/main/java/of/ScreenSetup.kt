package of

import android.app.Activity

/** Window set-up the review screen calls on create; what it set is not in the first commit, so it leaves the window as it is. */
object ScreenSetup {
    fun setUp(activity: Activity) = Unit
}
