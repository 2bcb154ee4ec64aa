/*
 * Copies a ClosetModel's product name and id onto an AnalyticsEvent when invoked with that event.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ClosetModel
import com.norvovia.usertracking.model.AnalyticsEvent

private class ProductClickEventSender(
    private val model: ClosetModel
) : (AnalyticsEvent) -> Unit {
    override fun invoke(it: AnalyticsEvent) {
        return it.sendProductClick()
    }

    private fun AnalyticsEvent.sendProductClick() {
        // Null fields still produce entries: a missing name becomes an empty string, a missing id
        // 0L.
        put(FAenums.PARAM_NAME, model.productName.orEmpty())
        put(FAenums.PARAM_ITEM_ID, model.productId ?: 0L)
    }
}
