/*
 * Request body naming one product by id, under JSON key product_id.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class PinBody(
        @SerializedName("product_id")
        val productId: Long)
