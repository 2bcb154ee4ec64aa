package analytics

/**
 * The event tracking the MVVM view models call (`tracker.send(event) { put(key, value) }`): the
 * analytics services it fed are not here, so an event and its parameters record nothing.
 */
class EventTracker {
    fun send(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = TrackingParams().params()
    fun track(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = send(*event, params = params)
    fun trackEvent(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = send(*event, params = params)
    fun sendEvent(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = send(*event, params = params)
    fun logAction(vararg event: Any?) = Unit
    fun logEvent(vararg event: Any?) = Unit
    fun setParam(vararg value: Any?) = this
    fun updateCategory(vararg value: Any?) = Unit
    fun sendSimpleClickEvent(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = send(*event, params = params)
}

/** The parameters of one event, under each name the callers use. */
class TrackingParams {
    fun put(vararg value: Any?) = this
    fun putParam(vararg value: Any?) = this
    fun putString(vararg value: Any?) = this
    fun putEnum(vararg value: Any?) = this
    fun putCustom(vararg value: Any?) = this
    fun putValue(vararg value: Any?) = this
    fun putProperty(vararg value: Any?) = this
    fun addParam(vararg value: Any?) = this
    fun addEnum(vararg value: Any?) = this
    fun setParam(vararg value: Any?) = this
    fun enumParam(vararg value: Any?) = this
    fun stringParam(vararg value: Any?) = this
    fun param(vararg value: Any?) = this
    fun string(vararg value: Any?) = this
    operator fun set(key: Any?, value: Any?) = Unit
}
