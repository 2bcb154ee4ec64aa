/*
 * When invoked with an AnalyticsEvent, writes POINT_VALUE_CLOSET_MAIN under PARAM_POINT, the same
 * pair MainPointTrackingAction writes to an Amplitude builder.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AnalyticsEvent

private object MainPointClickAction : (AnalyticsEvent) -> Unit {
    override fun invoke(it: AnalyticsEvent) = it.sendMainPointClickEvent()

    private fun AnalyticsEvent.sendMainPointClickEvent() {
        put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
    }
}
