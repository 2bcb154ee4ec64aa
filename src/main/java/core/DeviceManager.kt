package core

/** Screen and device facts for the MVVM view models (written once for its alias packages). */
interface DeviceManager {
    fun screenHeight(): Int
    fun hasNavigationBar(): Boolean
    fun navigationBarHeight(): Int
    fun statusBarHeight(): Int
    fun getScreenWidth(): Int
    fun deviceUuid(): String
}
