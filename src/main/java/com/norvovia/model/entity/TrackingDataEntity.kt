/*
 * Carries a required product context string from JSON, with optional coordi_id and recommend_info
 * defaulting to null.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class TrackingDataEntity(
    @SerializedName("product_context")
    val productContext: String,
    @SerializedName("coordi_id")
    val coordiId: Int? = null,
    @SerializedName("recommend_info")
    val recommendInfo: String? = null,
)
