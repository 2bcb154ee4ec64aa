/*
 * Used as a builder callback for an Amplitude event: invoking it writes
 * POINT_VALUE_CLOSET_ITEM_MATCH_COORDI under PARAM_POINT on the given builder.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

private object ItemMatchTrackingAction : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(it: AmplitudeEventBuilder) = it.sendItemMatchEvent()

    private fun AmplitudeEventBuilder.sendItemMatchEvent() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_ITEM_MATCH_COORDI)
    }
}
