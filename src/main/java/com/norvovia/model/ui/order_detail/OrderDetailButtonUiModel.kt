/*
 * Holds the data for order detail buttons: either flags that say which review actions are enabled,
 * or a list of status buttons, with each carrying the order product entity it acts on.
 */
package com.norvovia.model.ui.order_detail

import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.entity.order.OrderNextStatusesV3Entity

interface OrderDetailButtonUiModel {

    data class ReviewFastAndNormal(
        val isEnableFast: Boolean,
        val isEnableNormal: Boolean,
        val isEnablePhoto: Boolean,
        val isVisibleCoordiRecommend: Boolean,
        val entity: OrderDetailProductsV3Entity,
    ) : OrderDetailButtonUiModel

    /**
     * Groups several status buttons, and each ButtonComponent carries its own type, title and
     * confirm flag.
     */
    data class StatusButton(val buttons: List<ButtonComponent>) : OrderDetailButtonUiModel {

        enum class StatusButtonType {
            CLAIM,
            PURCHASE_CONFIRM,
            STATUS_CHANGE,
        }

        /**
         * Each button pairs the current status as text with the next status entity, plus the
         * product entity it applies to.
         */
        data class ButtonComponent(
            val isConfirm: Boolean,
            val title: String,
            val currentStatus: String,
            val nextStatus: OrderNextStatusesV3Entity,
            val buttonType: StatusButtonType,
            val entity: OrderDetailProductsV3Entity
        )
    }
}
