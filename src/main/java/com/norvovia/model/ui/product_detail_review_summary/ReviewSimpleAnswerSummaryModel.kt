/*
 * Holds one simple-answer summary row, built either directly or by copying fields from a review
 * summary detail entity.
 */
package com.norvovia.model.ui.product_detail_review_summary

import com.norvovia.model.entity.reviews.OrderProductReviewSummaryEntity

data class ReviewSimpleAnswerSummaryModel(
    val title: String,
    val code: String,
    val percentage: Int,
    val contents: String,
) {

    /**
     * The entity's codeText becomes title and its text becomes contents, while code and percentage
     * carry over unchanged.
     */
    constructor(entity: OrderProductReviewSummaryEntity.DetailEntity) :
            this(
                title = entity.codeText,
                code = entity.code,
                percentage = entity.percentage,
                contents = entity.text,
            )
}
