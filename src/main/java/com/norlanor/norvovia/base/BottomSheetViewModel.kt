/*
 * Bottom sheet view model that exposes untyped LiveData and computes usable screen height from the
 * injected deviceManager.
 */
package com.norlanor.norvovia.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import core.DeviceManager

open class BottomSheetViewModel : BaseViewModel() {
    lateinit var savedStateHandle: SavedStateHandle
    lateinit var deviceManager: DeviceManager
    protected val mutableLiveData by lazy { MutableLiveData<Any>() }
    val liveData: LiveData<*> get() = mutableLiveData

    fun getAvailableHeight(): Int {
        val totalHeight = deviceManager.screenHeight()
        val availableHeight =
            if (deviceManager.hasNavigationBar())
                totalHeight - deviceManager.navigationBarHeight()
            else
                totalHeight
        // Example: a height of 2400 with a 126 navigation bar and a 63 status bar gives 2211.
        return availableHeight - deviceManager.statusBarHeight()
    }
}
