package tracking

import com.norvovia.model.enums.AirBridgeEnums

/** The Airbridge marketing tracker of the MVVM code (written once for its alias packages). */
interface AirBridgeManager {
    fun trackEvent(category: AirBridgeEnums, action: Any? = null, value: Any? = null)
    fun track(category: AirBridgeEnums, action: Any? = null, value: Any? = null)
    fun sendEvent(category: AirBridgeEnums, action: Any? = null, value: Any? = null)
    fun trackTab(position: Int) = Unit
}
