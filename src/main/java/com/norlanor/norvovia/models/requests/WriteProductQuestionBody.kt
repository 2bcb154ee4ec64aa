/*
 * Request body for writing a question about a product.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class WriteProductQuestionBody(
        @SerializedName("product_id") val productId: Long,
        @SerializedName("typeof") val typeOf: String,
        @SerializedName("contents") val contents: String,
        @SerializedName("hidden") val isSecret: Boolean
)
