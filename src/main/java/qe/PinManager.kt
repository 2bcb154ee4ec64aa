package qe

import android.app.Activity

/** The pin state of the product detail screen (only what callers use); the app's component provides it. */
interface PinManager {
    fun isDeleting(): Boolean
    fun removePin(activity: Activity, model: Any?)
}
