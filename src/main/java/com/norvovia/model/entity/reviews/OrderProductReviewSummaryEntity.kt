/*
 * Carries a product's review summary as Gson reads it: the review count, a satisfaction score and
 * per-code detail rows, with totalRating derived from the first two.
 */
package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName

data class OrderProductReviewSummaryEntity(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("satisfaction")
    val satisfaction: Double = .0,
    @SerializedName("detail_satisfactions")
    val details: List<DetailEntity> = emptyList(),
    @SerializedName("detail_satisfaction_codes")
    val detailVisibleCodeList: List<String> = emptyList()
) {
    /**
     * One detail row; percentage arrives as a whole-number Int.
     */
    data class DetailEntity(
        @SerializedName("code")
        val code: String,
        @SerializedName("code_text")
        val codeText: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("percentage")
        val percentage: Int
    )

    /**
     * Recomputed on every read with no backing field, so Gson never sets it; satisfaction 4.5 with
     * totalCount 10 gives 45.0.
     */
    val totalRating: Double
        get() = satisfaction * totalCount
}
