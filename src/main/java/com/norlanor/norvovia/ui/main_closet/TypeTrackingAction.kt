/*
 * Holds one FAenums value and, when invoked with an AnalyticsEvent, writes it under PARAM_TYPE, so
 * one class serves any type tag.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AnalyticsEvent

private class TypeTrackingAction(
    private val type: FAenums
) : (AnalyticsEvent) -> Unit {
    override fun invoke(it: AnalyticsEvent) = it.sendTypeEvent()

    private fun AnalyticsEvent.sendTypeEvent() {
        put(FAenums.PARAM_TYPE, type)
    }
}
