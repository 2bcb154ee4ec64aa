/*
 * Combines review totals, visible simple answers and photo reviews into one model for the product
 * detail review summary. The secondary constructor unpacks a photo pair, taking first as the photo
 * list and second as their total count.
 */
package com.norvovia.model.ui.product_detail_review_summary

import com.norvovia.model.entity.reviews.ProductReviewSummaryEntity
import kotlin.Pair

data class ReviewSummaryModel(
    val totalCount: Int,
    val totalSatisfaction: Float,
    val visibleSimpleAnswerList: List<ReviewSimpleAnswerSummaryModel> = listOf(),
    val photoReviewList: List<PhotoReviewSummaryModel> = listOf(),
    val photoReviewTotalCnt: Int,
    var isBodyReviewVisible: Boolean,
    var memberSizeKey: String? = null,
) {

    /**
     * A null totalSatisfaction becomes 0.0f. isBodyReviewVisible starts false and memberSizeKey
     * stays null, and both are var so they can change afterward.
     */
    constructor(
        summaryEntity: ProductReviewSummaryEntity,
        photoInfo: Pair<List<PhotoReviewSummaryModel>, Int>,
        simpleAnswerList: List<ReviewSimpleAnswerSummaryModel>,
    ) :
            this(
                totalCount = summaryEntity.totalCount,
                totalSatisfaction = summaryEntity.totalSatisfaction?.toFloat() ?: 0.0f,
                visibleSimpleAnswerList = simpleAnswerList,
                photoReviewList = photoInfo.first,
                photoReviewTotalCnt = photoInfo.second,
                isBodyReviewVisible = false,
            )
}
