package ye

import android.content.Context

/** Reads the app's resources for the MVVM view models (written once for its alias packages). */
interface ResourceManager {
    fun context(): Context
    fun getString(resId: Int): String
    fun getString(resId: Int, vararg args: Any?): String
    fun getColor(resId: Int): Int
}
