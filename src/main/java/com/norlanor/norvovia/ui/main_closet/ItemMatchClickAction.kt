/*
 * Fills an AnalyticsEvent passed in by the caller: invoking it puts ITEM_MATCH_COORDI under
 * PARAM_POINT and returns nothing.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AnalyticsEvent

private object ItemMatchClickAction : (AnalyticsEvent) -> Unit {
    override fun invoke(it: AnalyticsEvent) = it.sendItemMatchClickEvent()

    private fun AnalyticsEvent.sendItemMatchClickEvent() {
        put(FAenums.PARAM_POINT, FAenums.ITEM_MATCH_COORDI)
    }
}
