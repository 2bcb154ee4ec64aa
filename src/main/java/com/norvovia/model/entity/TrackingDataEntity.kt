package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only productContext is required; coordiId and recommendInfo default to null.
 */
data class TrackingDataEntity(
    @c_2("product_context")
    val productContext: String,
    @c_2("coordi_id")
    val coordiId: Int? = null,
    @c_2("recommend_info")
    val recommendInfo: String? = null,
)
