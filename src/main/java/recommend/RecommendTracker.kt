package recommend

import analytics.AmplitudeManager
import core.PrefManager

/** Whether a product's coordi recommendation was already offered, and the event sent when it is (only what callers use). */
object RecommendTracker {
    fun isTracked(prefManager: PrefManager, productId: String): Boolean =
        prefManager.getBoolean("recommend_coordi_tracked_$productId", false)

    fun track(amplitudeManager: AmplitudeManager, screenName: Any?, button: String, entity: Any?) =
        amplitudeManager.send(screenName, button, entity)
}
