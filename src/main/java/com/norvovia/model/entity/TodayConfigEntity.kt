/*
 * Maps one section entry from JSON with its position, type key, optional title and visibility
 * flag; the companion holds "today:"-prefixed type keys and product count limits.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class TodayConfigEntity(
    @SerializedName("index")
    val index: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("visible")
    val visible: Boolean,
) {
    companion object {
        const val TYPE_NEW = "today:new"
        const val TYPE_HOT = "today:hot"
        const val TYPE_FAST = "today:fast"
        const val TYPE_PIN = "today:pin"
        const val TYPE_SPECIAL = "today:special"
        const val TYPE_BANNER = "today:banner"
        const val TYPE_RECOMMEND = "today:recommend"
        const val TYPE_RANK = "today:rank"

        const val MIN_PIN_PRODUCT_COUNT: Int = 2
        const val MAX_PIN_PRODUCT_COUNT: Int = 10

        /**
         * Only a maximum is given for special-price products, unlike the 2-to-10 range for pin
         * products.
         */
        const val MAX_SPECIAL_PRICE_PRODUCT_COUNT: Int = 4
    }
}
