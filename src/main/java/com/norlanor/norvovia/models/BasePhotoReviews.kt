/*
 * Holds a review payload whose shape depends on its type string and turns it into the matching
 * typed model. Gson first leaves data as a generic untyped structure because its declared type is
 * Any. Each convert method serializes that structure back to JSON and parses it again as
 * OrderProductReviews or ExternalProductReviews. Exactly one of the two methods returns non-null
 * for a given type.
 */
package com.norlanor.norvovia.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class BasePhotoReviews(
    @SerializedName("data")
    var basePhotoReview: Any,

    @SerializedName("type")
    var type: String
) {
    /**
     * Returns null unless type is order_product_review; a fresh Gson instance performs the JSON
     * round trip on each call.
     */
    fun convertOrderProductReview(): OrderProductReviews? {
        return if (isTypeOrderProductReview()) {
            val gson = Gson()
            gson.fromJson(
                gson.toJson(basePhotoReview),
                TypeToken.getParameterized(OrderProductReviews::class.java).type
            )
        } else null
    }

    /**
     * Any type other than order_product_review, not only the crema value, is parsed as
     * ExternalProductReviews.
     */
    fun convertCreamProductReview(): ExternalProductReviews? {
        return if (!isTypeOrderProductReview()) {
            val gson = Gson()
            gson.fromJson(
                gson.toJson(basePhotoReview),
                TypeToken.getParameterized(ExternalProductReviews::class.java).type
            )
        } else null
    }

    fun isTypeOrderProductReview(): Boolean {
        return type == ORDER_PRODUCT_REVIEW
    }

    companion object {
        const val ORDER_PRODUCT_REVIEW = "order_product_review"
        const val EXTERNAL_PRODUCT_REVIEW = "crema_product_review"
    }
}
