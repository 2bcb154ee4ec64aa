/*
 * Describes one clothing product a member holds, as read from JSON through Gson. Defaults cover
 * missing fields, and each nested detail entry carries an attribute id, a keyword and a type.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class MemberClothesInfo(
    @SerializedName("product_id") val productId: Long = 0,
    @SerializedName("product_image") val productImage: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("sub_category") val subCategory: String = "",
    @SerializedName("colors") val colors: List<String> = listOf(),
    @SerializedName("detail_infos") val detailInfos: List<DetailInfo>? = null,
    @SerializedName("product_name") val productName: String? = null
) {
    data class DetailInfo(
        @SerializedName("attribute_id") val attrId: String,
        @SerializedName("keyword") val keyword: String,
        @SerializedName("type") val type: String
    )

    /**
     * Pairs category with subCategory, so category "top" and subCategory "shirt" give ("top",
     * "shirt").
     */
    fun getCategoryPair(): Pair<String, String> = Pair(category, subCategory)
}
