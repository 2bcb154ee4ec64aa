package com.norvovia.model.entity.write_review

import com.norvovia.model.entity.ProductDetailEntity
import com.google.gson.annotations.SerializedName as c_2

/**
 * Property image is read from key "images"; image and store have no defaults.
 */
data class WriteReviewV3ProductEntity(
    @c_2("id")
    val id: Long = 0L,
    @c_2("name")
    val name: String = "",
    @c_2("status")
    val status: String = "",
    @c_2("images")
    val image: ProductDetailEntity.ImagesEntity,
    @c_2("store")
    val store: WriteReviewV3StoreEntity
)
