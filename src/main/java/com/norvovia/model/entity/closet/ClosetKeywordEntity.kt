package com.norvovia.model.entity.closet

import com.norvovia.model.ui.ClosetColorModel
import com.google.gson.annotations.SerializedName as JsonField

data class ClosetKeywordEntity(
    @JsonField("item_name")
    val itemName: String,
    @JsonField("colors")
    val colors: List<ColorEntity> = emptyList()
) {
    data class ColorEntity(
        @JsonField("display_name")
        val displayName: String,
        @JsonField("search_name")
        val searchName: String,
        @JsonField("count")
        val count: String
    ) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it; starts null.
         */
        var colorModel: ClosetColorModel? = null
    }
}
