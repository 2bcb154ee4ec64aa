package analytics

import com.norvovia.model.ui.ScreenTrackModel

/** Amplitude screen tracking of the MVVM code (written once for its alias packages). */
interface AmplitudeManager {
    enum class AmplitudeEventType { ITEM_DETAIL }

    fun track(model: ScreenTrackModel)
    fun trackScreen(model: ScreenTrackModel)

    /** An event with its parameters, as EventTracker.send (records nothing). */
    fun send(vararg event: Any?, params: TrackingParams.() -> Unit = {}) = TrackingParams().params()

    /** The tracking context a screen recorded; nothing records one here. */
    fun getContext(screen: Screen): String? = null

    enum class Screen { ITEM_DETAIL }
}
