package com.norlanor.norvovia.ui.main_my_norvovia

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AnalyticsEvent

/**
 * Applied as a function to an event to tag it with the My NorvoVia point.
 */
internal object TrackMyNorvoViaPoint : (AnalyticsEvent) -> Unit {
    fun AnalyticsEvent.trackMyNorvoVia() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MY_NORVOVIA)
    }

    override fun invoke(send: AnalyticsEvent) {
        send.trackMyNorvoVia()
    }
}
