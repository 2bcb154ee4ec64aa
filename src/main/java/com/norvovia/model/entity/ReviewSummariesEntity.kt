/*
 * Review count and average satisfaction, both zero unless supplied.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ReviewSummariesEntity(
    @SerializedName("total_count")
    val totalCount: Int = 0,

    @SerializedName("avg_satisfaction")
    val avgSatisfaction: Float = 0f
)
