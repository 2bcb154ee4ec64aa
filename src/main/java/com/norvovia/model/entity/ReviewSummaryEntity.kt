/*
 * Review count and average satisfaction read from JSON, defaulting to zero.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ReviewSummaryEntity(
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("avg_satisfaction")
    val avgSatisfaction: Float = 0f
) {
    fun getAvgSatisfaction(): String {
        // One decimal in the default locale, so 4.36 gives 4.4 or 4,4.
        return String.format("%.1f", avgSatisfaction)
    }
}
