/*
 * Maps each Kotlin property through Gson's SerializedName to a snake_case JSON key, and the nested
 * DetailInfo rows form the details array. No field has a default and none is nullable, so every
 * value, including both lists, must be supplied when the body is built.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

/** A product added to the member's closet with its category, colours and details. */
data class MyClosetBody(
    @SerializedName("product_id") val productId: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("category") val category: String,
    @SerializedName("sub_category") val subCategory: String,
    @SerializedName("colors") val colors: List<String>,
    @SerializedName("details") val details: List<DetailInfo>
) {
    data class DetailInfo(
        @SerializedName("attribute_id") val attributeId: String,
        @SerializedName("keyword") val keyword: String,
        @SerializedName("type") val type: String
    )
}
