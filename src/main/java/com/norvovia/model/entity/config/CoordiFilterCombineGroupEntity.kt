/*
 * Gson-mapped config for a combined filter group: an image, optional styled text lines and an
 * optional set of filter criteria. The nested types are read only through this group.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class CoordiFilterCombineGroupEntity(
    @SerializedName("image")
    val image: String,

    @SerializedName("textInfos")
    val textInfos: List<TextInfo>? = null,

    @SerializedName("filters")
    val filters: Filters? = null,

    ) {
    /**
     * Every criterion is nullable, so null stands for a missing or explicitly null key. It does
     * not mean an empty selection.
     */
    data class Filters(
        @SerializedName("keywords")
        val keywords: List<String>? = null,
        @SerializedName("colors")
        val colors: List<String>? = null,
        @SerializedName("sizes")
        val sizes: List<String>? = null,
        @SerializedName("coordi_price_ranges")
        val coordiPriceRanges: List<String>? = null,
        @SerializedName("coordi_price_division1_names")
        val coordiPriceDivision1Names: List<String>? = null,
        @SerializedName("coordi_category")
        val coordiCategory: String? = null,
        @SerializedName("details")
        val details: List<String>? = null
    )

    /**
     * Only text may be null. Color falls back to a hex RGB string and font to a style name, but
     * these defaults apply only when the Kotlin constructor runs.
     */
    data class TextInfo(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("color")
        val color: String = "#222222",
        @SerializedName("font")
        val font: String = "body_B",
    )
}
