package analytics

import com.norvovia.model.enums.FirebaseScreenEnum


/** Firebase screen tracking of the MVVM code (written once for its alias packages). */
interface AnalyticsManager {
    fun trackScreen(screenName: String, enum: FirebaseScreenEnum)

    /** An event with an item's id and name; the analytics it fed are not here. */
    fun logEvent(id: Any?, name: Any?, value: String = "") = Unit

    /** An event with its parameters, as EventTracker.send (records nothing). */
    fun send(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = TrackingParams().params()

    /** Phone verification events (record nothing). */
    fun trackScreenView() = Unit
    fun trackCompleteClick() = Unit
    fun trackSmsCodeSent() = Unit
    fun trackSmsCodeVerify() = Unit
    fun setSignUpMethod(method: String) = Unit

    /** Product detail events (record nothing). */
    fun setProduct(product: Any?) = Unit
    fun logPin(vararg value: Any?) = Unit
    fun track(vararg value: Any?) = Unit
}
