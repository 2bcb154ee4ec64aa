/*
 * Gson parses a review form's product JSON into this class, with a nested store and the
 * product-detail image type.
 */
package com.norvovia.model.entity.write_review

import com.norvovia.model.entity.ProductDetailEntity
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "images" fills the singular image property.
 */
data class WriteReviewV3ProductEntity(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("images")
    val image: ProductDetailEntity.ImagesEntity,
    @SerializedName("store")
    val store: WriteReviewV3StoreEntity
)
