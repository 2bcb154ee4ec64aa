package tracking

/** The user-context tracker of the MVVM code (written once for its alias packages): takes its events. */
interface UserContextV2Manager {
    fun send(event: Any)
    fun sendEvent(event: Any)
    fun track(event: Any)
    fun log(params: analytics.TrackingParams.() -> Unit) = send(analytics.TrackingParams().apply(params))
}
