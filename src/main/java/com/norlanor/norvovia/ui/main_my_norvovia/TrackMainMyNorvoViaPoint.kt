package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AnalyticsEvent

/**
 * Applied as a function to an event to set its point to main My NorvoVia.
 */
internal object TrackMainMyNorvoViaPoint : (AnalyticsEvent) -> Unit {
    fun AnalyticsEvent.trackMainMyNorvoVia() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MAIN_MYLOOKPIN)
    }

    override fun invoke(send: AnalyticsEvent) {
        send.trackMainMyNorvoVia()
    }
}
