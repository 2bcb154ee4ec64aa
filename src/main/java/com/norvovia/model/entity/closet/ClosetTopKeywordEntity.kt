package com.norvovia.model.entity.closet

import com.norvovia.model.ui.ClosetColorModel
import com.google.gson.annotations.SerializedName as JsonName

data class ClosetTopKeywordEntity(
    @JsonName("item_name")
    val itemName: String,
    @JsonName("color")
    val color: ColorEntity
) {
    data class ColorEntity(
        @JsonName("display_name")
        val displayName: String,
        @JsonName("search_name")
        val searchName: String
    )

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it is null until
     * assigned.
     */
    var colorModel: ClosetColorModel? = null
}
