package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * type is the only property without a default, so every instance must be given one; the header,
 * baseCondition and filter sections may each be null, and callers have to handle their absence.
 */
data class HomeCurationEntity(
    @c_2("type") val type: String,
    @c_2("header") val header: Header? = null,
    @c_2("base_condition") val baseCondition: BaseCondition? = null,
    @c_2("filter") val filter: Filter? = null,
) {
    data class Filter(
        @c_2("associated_keywords") val keywords: List<String>? = null,
        @c_2("sizes") val sizesFilter: List<HomeCurationChildFilter.Size>? = null,
        @c_2("price_ranges") val pricesFilter: List<HomeCurationChildFilter.Price>? = null,
        @c_2("colors") val colorsFilter: List<String>? = null,
    )

    data class Header(
        @c_2("title") val title: String? = null,
        @c_2("sub_title") val subTitle: String? = null,
        @c_2("highlight") val highLight: List<HeaderHighlight>? = null,
    )

    data class HeaderHighlight(
        @c_2("title_keyword") val title: String? = null,
        @c_2("color") val color: String? = null,

)

    /**
     * The sizes and colors keys match Filter's, but sizes here are plain strings rather than
     * HomeCurationChildFilter.Size, and productCategoryIds is a single String, not a list.
     */
    data class BaseCondition(
        @c_2("deeplink") val deepLink: String? = null,
        @c_2("item_size") val contentsSize: Int? = null,
        @c_2("product_category_ids") val productCategoryIds: String? =null,
        @c_2("keywords") val keywords: List<String>? = null,
        @c_2("colors") val colorsFilter: List<String>? = null,
        @c_2("sizes") val sizesFilter: List<String>? = null,
        @c_2("product_price_range_min") val productPriceMin: Int? = null,
        @c_2("product_price_range_max") val productPriceMax: Int? = null,
        @c_2("details") val detailsFilter: List<String>? = null,
        @c_2("coordi_price_ranges") val coordiPriceRanges: List<String>? = null,
        @c_2("coordi_price_division1_names") val coordiPriceDivision1Names: List<String>? = null,
        @c_2("coordi_category") val coordiCategory: String? = null,
    )
}
