/*
 * Merges order and crema review summaries into one satisfaction average, weighted by each source's
 * review count. Each derived property is computed in its getter on first read and then cached.
 * Reading reviewRating triggers totalSatisfaction, which in turn reads orderTotalCount and
 * cremaTotalCount.
 */
package com.norvovia.model.entity.reviews

import com.norvovia.model.entity.CremaProductReviewsSummaryEntity as CremaProductReviewSummaryEntity
import com.google.gson.annotations.SerializedName

data class ProductReviewSummaryEntity(
    @SerializedName("product_id") val id: Long,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("order_product_review_summary")
    val orderSummary: OrderProductReviewSummaryEntity? = null,
    @SerializedName("crema_product_review_summary")
    val cremaSummary: CremaProductReviewSummaryEntity? = null
) {
    /**
     * Float form of totalSatisfaction. It falls back to 0.0f only when totalSatisfaction is null.
     */
    var reviewRating: Float? = null
        get() {
            if (field == null) {
                field = totalSatisfaction?.toFloat() ?: 0.0f
            }
            return field
        }

    /**
     * An absent summary counts as 0 reviews, so that source adds nothing to the weighted sum.
     */
    var orderTotalCount: Int? = null
        get() {
            if (field == null) {
                field = orderSummary?.totalCount ?: 0
            }
            return field
        }

    var cremaTotalCount: Int? = null
        get() {
            if (field == null) {
                field = cremaSummary?.totalCount ?: 0
            }
            return field
        }

    var totalSatisfaction: Double? = null
        get() {
            if (field == null) {
                // This local name shadows the property, so the divisor must be written as
                // this.totalCount.
                val totalCount = orderTotalCount?.toDouble() ?: 0.0
                val cremaTotalCount = cremaTotalCount?.toDouble() ?: 0.0
                // For example, an order satisfaction of 4.0 over 10 reviews and a crema score of
                // 5.0 over 30 reviews, with a total of 40, gives 4.75.
                field =
                    (
                            (orderSummary?.satisfaction ?: 0.0) * totalCount +
                                    (cremaSummary?.score ?: 0.0) * cremaTotalCount) / this.totalCount
            }
            return field
        }
}
