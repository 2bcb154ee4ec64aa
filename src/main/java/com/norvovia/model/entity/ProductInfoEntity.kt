package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four fields are required and have no defaults, unlike its sibling entities.
 */
data class ProductInfoEntity(
    @c_2("id")
    val id: Long,
    @c_2("extra_info")
    val extraInfo: ProductExtraInfoEntity,
    @c_2("images")
    val images: ProductImagesEntity,
    @c_2("category")
    val category: CategoryEntity
)
