/*
 * Holds a product's id, image, category names and colors as Gson reads them from JSON, with a
 * shortcut to the first color's display name.
 */
package com.norvovia.model.entity.closet

import com.google.gson.annotations.SerializedName

data class ClosetSimpleAddProductEntity(
    @SerializedName("product_id") val productId: Long,
    @SerializedName("product_image") val productImage: String,
    @SerializedName("category") val category: String,
    @SerializedName("sub_category") val subCategory: String,
    @SerializedName("colors") val colors: List<ColorEntity> = listOf()
) {
    /**
     * Gives an empty string when the color list is empty; any colors after the first are ignored.
     */
    val colorDisplayName: String get() = colors.getOrNull(0)?.displayName.orEmpty()

    data class ColorEntity(
        @SerializedName("display_name") val displayName: String,
        @SerializedName("search_name") val searchName: String
    )
}
