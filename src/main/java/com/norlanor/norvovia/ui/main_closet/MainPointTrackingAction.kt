/*
 * Amplitude counterpart of MainPointClickAction: invoking it on an AmplitudeEventBuilder writes
 * POINT_VALUE_CLOSET_MAIN under PARAM_POINT and nothing else.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AmplitudeEventBuilder

private object MainPointTrackingAction : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(it: AmplitudeEventBuilder) = it.sendMainPointEvent()

    private fun AmplitudeEventBuilder.sendMainPointEvent() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
    }
}
