/*
 * Invoking it with an AnalyticsEvent writes RECENT_ITEM_COORDI under PARAM_TYPE, setting the type
 * key rather than the point key.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.AnalyticsEvent

private object RecentCoordiTrackingAction : (AnalyticsEvent) -> Unit {
    override fun invoke(it: AnalyticsEvent) = it.sendRecentCoordiEvent()

    private fun AnalyticsEvent.sendRecentCoordiEvent() {
        put(FAenums.PARAM_TYPE, FAenums.RECENT_ITEM_COORDI)
    }
}
