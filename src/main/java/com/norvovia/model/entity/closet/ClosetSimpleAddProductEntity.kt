package com.norvovia.model.entity.closet

import com.google.gson.annotations.SerializedName as c_2

data class ClosetSimpleAddProductEntity(
    @c_2("product_id") val productId: Long,
    @c_2("product_image") val productImage: String,
    @c_2("category") val category: String,
    @c_2("sub_category") val subCategory: String,
    @c_2("colors") val colors: List<ColorEntity> = listOf()
) {
    /**
     * Shows only the first color's name; an empty colors list yields an empty string.
     */
    val colorDisplayName: String get() = colors.getOrNull(0)?.displayName.orEmpty()

    data class ColorEntity(
        @c_2("display_name") val displayName: String,
        @c_2("search_name") val searchName: String
    )
}
