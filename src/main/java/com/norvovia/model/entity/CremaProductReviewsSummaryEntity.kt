package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

data class CremaProductReviewsSummaryEntity(
    @c_2("total_count")
    val totalCount: Int,
    @c_2("score")
    val score: Double,
) {
    /**
     * Score times count, e.g. score 4.5 with 10 reviews gives 45.0.
     */
    val totalScore: Double
        get() = score * totalCount
}
