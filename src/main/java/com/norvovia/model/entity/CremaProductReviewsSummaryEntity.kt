/*
 * Holds a review count and an average score parsed by Gson.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class CremaProductReviewsSummaryEntity(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("score")
    val score: Double,
) {
    /**
     * Multiplies average by count, so score 4.5 over 10 reviews gives 45.0.
     */
    val totalScore: Double
        get() = score * totalCount
}
