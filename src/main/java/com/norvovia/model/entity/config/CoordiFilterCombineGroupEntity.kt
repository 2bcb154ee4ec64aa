package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName as JsonName

data class CoordiFilterCombineGroupEntity(
    @JsonName("image")
    val image: String,

    @JsonName("textInfos")
    val textInfos: List<TextInfo>? = null,

    @JsonName("filters")
    val filters: Filters? = null,

    ) {
    /**
     * Each list is nullable with a null default, so an absent key stays distinct from an empty
     * list.
     */
    data class Filters(
        @JsonName("keywords")
        val keywords: List<String>? = null,
        @JsonName("colors")
        val colors: List<String>? = null,
        @JsonName("sizes")
        val sizes: List<String>? = null,
        @JsonName("coordi_price_ranges")
        val coordiPriceRanges: List<String>? = null,
        @JsonName("coordi_price_division1_names")
        val coordiPriceDivision1Names: List<String>? = null,
        @JsonName("coordi_category")
        val coordiCategory: String? = null,
        @JsonName("details")
        val details: List<String>? = null
    )

    /**
     * When color or font is not given, the defaults #222222 and body_B apply.
     */
    data class TextInfo(
        @JsonName("text")
        val text: String? = null,
        @JsonName("color")
        val color: String = "#222222",
        @JsonName("font")
        val font: String = "body_B",
    )
}
