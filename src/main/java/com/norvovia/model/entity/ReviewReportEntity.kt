package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

data class ReviewReportEntity(
    @c_2("review_type")
    val reviewType: String = "",
    @c_2("review_id")
    val reviewId: Long,
    @c_2("content")
    val reviewContent: String = ""
) {
    /**
     * The default empty reviewType matches neither constant, so callers must set one.
     */
    companion object {
        val TYPE_CREMA = "crema_product_reviews"
        val TYPE_ORDER = "order_product_reviews"
    }
}
