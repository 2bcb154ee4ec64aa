package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName
import java.util.Date

/** One review from the Crema review service. */
data class CremaProductReviewEntity(
    @SerializedName("id") val reviewId: Long = 0L,
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("images") val images: List<CremaReviewImageEntity>? = null,
    @SerializedName("score") val score: Double = 0.0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("matched_keywords") val matchedKeywords: List<String>? = null
)
