package com.norvovia.model.entity

import kotlin.Pair as m_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so this builds with no arguments; detailInfos and productName default
 * to null.
 */
data class MemberClothesInfo(
    @c_2("product_id") val productId: Long = 0,
    @c_2("product_image") val productImage: String = "",
    @c_2("category") val category: String = "",
    @c_2("sub_category") val subCategory: String = "",
    @c_2("colors") val colors: List<String> = listOf(),
    @c_2("detail_infos") val detailInfos: List<DetailInfo>? = null,
    @c_2("product_name") val productName: String? = null
) {
    data class DetailInfo(
        @c_2("attribute_id") val attrId: String,
        @c_2("keyword") val keyword: String,
        @c_2("type") val type: String
    )

    /**
     * Passes category first and subCategory second.
     */
    fun getCategoryPair(): m_2<String, String> = m_2(category, subCategory)
}
