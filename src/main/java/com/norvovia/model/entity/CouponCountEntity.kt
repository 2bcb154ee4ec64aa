/*
 * Gson reads a single count, which stays 0 when the key is absent.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class CouponCountEntity(
    @SerializedName("count")
    val count: Int = 0
)
