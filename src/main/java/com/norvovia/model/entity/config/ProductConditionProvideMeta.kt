/*
 * Gson-mapped condition settings: a nullable join-within number, allowed popup categories and
 * named price ranges, each under a JSON key that differs from its field name.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class ProductConditionProvideMeta(
    @SerializedName("user_join_at_within") val userCreateDay: Int? = null,
    @SerializedName("allowed_popup_categories") val allowedCategoryList: List<String> = emptyList(),
    @SerializedName("condition_filter_price_ranges") val priceRangeList: List<PriceRange> = emptyList()
) {
    /**
     * One named price entry with a code; the JSON key range fills the integer list ranges.
     */
    data class PriceRange(
        @SerializedName("name") val name: String = "",
        @SerializedName("code") val code: String = "",
        @SerializedName("range") val ranges: List<Int> = emptyList()
    )
}
