package tracking

import android.app.Activity

/** Screen tracking the MVVM screens call on create; the analytics it fed are not here, so it records nothing. */
object Tracker {
    fun track(activity: Activity) = Unit
}
