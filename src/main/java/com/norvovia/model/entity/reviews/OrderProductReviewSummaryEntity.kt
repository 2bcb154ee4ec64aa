package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only totalCount is required.
 */
data class OrderProductReviewSummaryEntity(
    @JsonKey("total_count")
    val totalCount: Int,
    @JsonKey("satisfaction")
    val satisfaction: Double = .0,
    @JsonKey("detail_satisfactions")
    val details: List<DetailEntity> = emptyList(),
    @JsonKey("detail_satisfaction_codes")
    val detailVisibleCodeList: List<String> = emptyList()
) {
    data class DetailEntity(
        @JsonKey("code")
        val code: String,
        @JsonKey("code_text")
        val codeText: String,
        @JsonKey("title")
        val title: String,
        @JsonKey("text")
        val text: String,
        @JsonKey("percentage")
        val percentage: Int
    )

    /**
     * For example, satisfaction 4.5 with totalCount 10 gives 45.0. A missing satisfaction gives
     * 0.0.
     */
    val totalRating: Double
        get() = satisfaction * totalCount
}
