/*
 * Adds a closet item's product and a purchased flag to an Amplitude event builder.
 */
package com.norlanor.norvovia.ui.main_closet

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ClosetModel
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import listitem.ClosetItemState
import tracking.AmplitudeEventMapper

private class ClosetItemTrackingAction(
    private val closetItem: ClosetItemState
) : (AmplitudeEventBuilder) -> Unit {
    override fun invoke(it: AmplitudeEventBuilder) = it.sendClosetItemEvent()

    private fun AmplitudeEventBuilder.sendClosetItemEvent() {
        // The order product wins when both are set, and ProductV3Entity wraps the member clothes
        // info otherwise; when neither is set, no product is added.
        if (closetItem.item.orderProduct != null) {
            with(AmplitudeEventMapper) { addProduct(closetItem.item.orderProduct?.product) }
        } else if (closetItem.item.memberClothesInfo != null) {
            with(AmplitudeEventMapper) { addProduct(ProductV3Entity(closetItem.item.memberClothesInfo!!)) }
        }
        // Written in every case, true only when the item's type equals ClosetModel.TYPE_ORDER.
        addValue(FAenums.PARAM_IS_PURCHASED, closetItem.item.type == ClosetModel.TYPE_ORDER)
    }
}
