package com.norvovia.model.ui.product_detail_review_summary

/**
 * 리뷰 요약 포토리뷰
 */
data class PhotoReviewSummaryModel(
    val reviewId: Long,
    val imageUrl: String,
    val isOrderReview: Boolean,
)
