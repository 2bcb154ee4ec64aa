/*
 * Gson-mapped product record joining its numeric id with nested extra info, image and category
 * entities, all declared non-null.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ProductInfoEntity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("extra_info")
    val extraInfo: ProductExtraInfoEntity,
    @SerializedName("images")
    val images: ProductImagesEntity,
    @SerializedName("category")
    val category: CategoryEntity
)
