/*
 * Payload for reporting a review, identified by a type string and an id, with content defaulting
 * to empty.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ReviewReportEntity(
    @SerializedName("review_type")
    val reviewType: String = "",
    @SerializedName("review_id")
    val reviewId: Long,
    @SerializedName("content")
    val reviewContent: String = ""
) {
    /**
     * Candidate values for reviewType; its empty default matches neither.
     */
    companion object {
        val TYPE_CREMA = "crema_product_reviews"
        val TYPE_ORDER = "order_product_reviews"
    }
}
