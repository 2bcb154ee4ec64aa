/*
 * Gson fills whichever review object the JSON carries. The type string alone then decides which
 * one the convert methods return: for "crema_product_review", convertOrderProductReview gives null
 * and convertCreamProductReview gives clusterReviews, while for "order_product_review" it is the
 * other way round.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/**
 * One photo review of the photo-review grid: an order product review or a Crema review, told
 * apart by type.
 */
data class BasePhotoReviewsEntity(
    @SerializedName("type") val type: String = "",
    @SerializedName("order_product_review") val orderProductReviews: OrderProductReviewsEntity? = null,
    @SerializedName("crema_product_review") val clusterReviews: ExternalProductReviewsEntity? = null
) {
    /**
     * The JvmName gives the getter a different JVM name, so it does not clash with the
     * isTypeOrderProductReview() function, whose signature would otherwise match.
     */
    @get:JvmName("typeOrderProductReview")
    val isTypeOrderProductReview: Boolean
        get() = type == ORDER_PRODUCT_REVIEW

    fun isTypeOrderProductReview(): Boolean = isTypeOrderProductReview

    fun convertOrderProductReview(): OrderProductReviewsEntity? =
        if (isTypeOrderProductReview) orderProductReviews else null

    /**
     * Any type other than ORDER_PRODUCT_REVIEW, including the empty default, leads to
     * clusterReviews.
     */
    fun convertCreamProductReview(): ExternalProductReviewsEntity? =
        if (!isTypeOrderProductReview) clusterReviews else null

    companion object {
        const val ORDER_PRODUCT_REVIEW = "order_product_review"
        const val EXTERNAL_PRODUCT_REVIEW = "crema_product_review"
    }
}
