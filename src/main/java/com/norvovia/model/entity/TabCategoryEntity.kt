/*
 * Describes a category tab parsed from JSON, with nested child tabs and images, and derives query
 * strings from the raw query_params text. Gson skips the transient iconUrl, and index lives
 * outside the constructor, so equals and copy ignore it.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class TabCategoryEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("query_params")
    val queryParams: String? = null,
    @SerializedName("childs")
    val childs: List<TabCategoryEntity>? = null,
    @SerializedName("images")
    val images: List<ImageEntity> = emptyList(),
    @Transient
    var iconUrl: String? = null,
) {

    var index: Int? = null

    fun hasKeywords(): Boolean {
        return queryParams?.contains("keywords") ?: false
    }

    fun hasProductCategoryIds(): Boolean {
        return queryParams?.contains("product_category_ids") ?: false
    }

    val formatQueryParams: String
        get() = if (!queryParams.isNullOrEmpty()) {
            // Prefixes "?" only when it is missing: "a=1" becomes "?a=1", and null or empty gives
            // an empty string.
            if (queryParams.startsWith("?")) {
                queryParams
            } else {
                "?$queryParams"
            }

        } else ""

    val productCategoryIdsQuery: String
        get() = if (queryParams != null) {
            if (queryParams.contains("product_category_ids")) {
                // Drops every "product_category_ids=" piece, so "product_category_ids=12" yields
                // "12".
                queryParams.replace("product_category_ids=", "")
            } else {
                ""
            }
        } else ""

    val queryName: String
        get() = if (queryParams != null) {
            // There is no contains check here: "keywords=shoe" yields "shoe", and other text
            // passes through unchanged.
            queryParams.replace("keywords=", "")
        } else ""


    data class ImageEntity(
        @SerializedName("key")
        val key: String,
        @SerializedName("value")
        val url: String
    )
}
