/*
 * Holds one home curation entry as Gson reads it from JSON, with each property bound to its
 * snake_case key through SerializedName. Only type has no default; header, base condition and
 * filter are optional nested objects whose fields are all nullable and default to null.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class HomeCurationEntity(
    @SerializedName("type") val type: String,
    @SerializedName("header") val header: Header? = null,
    @SerializedName("base_condition") val baseCondition: BaseCondition? = null,
    @SerializedName("filter") val filter: Filter? = null,
) {
    /**
     * Sizes and price ranges here are HomeCurationChildFilter objects, unlike the plain strings in
     * BaseCondition, and keywords come from associated_keywords rather than keywords.
     */
    data class Filter(
        @SerializedName("associated_keywords") val keywords: List<String>? = null,
        @SerializedName("sizes") val sizesFilter: List<HomeCurationChildFilter.Size>? = null,
        @SerializedName("price_ranges") val pricesFilter: List<HomeCurationChildFilter.Price>? = null,
        @SerializedName("colors") val colorsFilter: List<String>? = null,
    )

    data class Header(
        @SerializedName("title") val title: String? = null,
        @SerializedName("sub_title") val subTitle: String? = null,
        @SerializedName("highlight") val highLight: List<HeaderHighlight>? = null,
    )

    /**
     * Pairs the title_keyword value with a color, both kept as raw strings.
     */
    data class HeaderHighlight(
        @SerializedName("title_keyword") val title: String? = null,
        @SerializedName("color") val color: String? = null,

)

    /**
     * productCategoryIds is one string rather than a list, and the price bounds are two separate
     * nullable Ints.
     */
    data class BaseCondition(
        @SerializedName("deeplink") val deepLink: String? = null,
        @SerializedName("item_size") val contentsSize: Int? = null,
        @SerializedName("product_category_ids") val productCategoryIds: String? =null,
        @SerializedName("keywords") val keywords: List<String>? = null,
        @SerializedName("colors") val colorsFilter: List<String>? = null,
        @SerializedName("sizes") val sizesFilter: List<String>? = null,
        @SerializedName("product_price_range_min") val productPriceMin: Int? = null,
        @SerializedName("product_price_range_max") val productPriceMax: Int? = null,
        @SerializedName("details") val detailsFilter: List<String>? = null,
        @SerializedName("coordi_price_ranges") val coordiPriceRanges: List<String>? = null,
        @SerializedName("coordi_price_division1_names") val coordiPriceDivision1Names: List<String>? = null,
        @SerializedName("coordi_category") val coordiCategory: String? = null,
    )
}
