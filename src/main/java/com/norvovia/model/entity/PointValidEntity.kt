/*
 * Gson maps the consume, maximum-available and expected point fields of a JSON object onto these
 * integers.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class PointValidEntity(
    @SerializedName("consume_point")
    val consumePoint: Int = 0,
    @SerializedName("max_available_point")
    val maxAvailablePoint: Int = 0,
    @SerializedName("expected_point")
    val expectedPoint: Int = 0
)
