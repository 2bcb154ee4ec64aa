/*
 * Holds a product's review summary from JSON and derives one average rating, weighting each
 * source's satisfaction by its own review count and dividing by the overall total count. The
 * getter computes the value once, on first read, and caches it in the backing field.
 */
package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName

data class ProductListReviewSummaryEntity(
    /**
     * 상품 ID
     */
    @SerializedName("product_id")
    val id: Long,
    /**
     * 전체 리뷰 갯수
     */
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("order_product_review_count")
    val order: OrderReviewSummary? = null,
    @SerializedName("crema_product_review_count")
    val crema: CremaReviewSummary? = null
) {
    /**
     * Stays null until read. A non-null value assigned from outside is returned as is. An absent
     * source adds 0.0.
     */
    var reviewRating: Float? = null
        get() {
            if (field == null) {
                val orderRating = order?.let {
                    it.satisfaction * it.totalCount
                } ?: 0.0
                val cremaRating = crema?.let {
                    it.satisfaction * it.totalCount
                } ?: 0.0
                // For example, an order rating of 4.0 over 10 reviews and a crema rating of 5.0
                // over 30 reviews, with a total of 40, gives (40 + 150) / 40 = 4.75.
                field = ((orderRating + cremaRating) / totalCount).toFloat()
            }
            return field
        }

    inner class OrderReviewSummary(
        @SerializedName("total_count")
        val totalCount: Int,
        @SerializedName("satisfaction")
        val satisfaction: Double = 0.0
    )

    inner class CremaReviewSummary(
        @SerializedName("total_count")
        val totalCount: Int,
        @SerializedName("score")
        val satisfaction: Double = 0.0
    )
}
