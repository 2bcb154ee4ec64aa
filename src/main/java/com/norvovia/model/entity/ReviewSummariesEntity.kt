package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * With both defaults at zero, an absent summary reads as no reviews and a zero average.
 */
data class ReviewSummariesEntity(
    @c_2("total_count")
    val totalCount: Int = 0,

    @c_2("avg_satisfaction")
    val avgSatisfaction: Float = 0f
)
