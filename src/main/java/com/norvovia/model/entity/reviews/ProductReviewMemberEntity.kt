/*
 * Holds a reviewer's id, masked email and level as mapped from JSON, each with a default.
 */
package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName

data class ProductReviewMemberEntity(
    @SerializedName("id")
    val id: Long =0L,
    @SerializedName("email_masked")
    val emailMasked: String = "",
    @SerializedName("level")
    val level: Int = 0
)
