/*
 * Gson-mapped closet keyword that pairs an item name with a color's display name and search name.
 */
package com.norvovia.model.entity.closet

import com.norvovia.model.ui.ClosetColorModel
import com.google.gson.annotations.SerializedName

data class ClosetTopKeywordEntity(
    @SerializedName("item_name")
    val itemName: String,
    @SerializedName("color")
    val color: ColorEntity
) {
    data class ColorEntity(
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("search_name")
        val searchName: String
    )

    /**
     * Declared outside the constructor, so it starts null and equals, hashCode, copy and toString
     * ignore it.
     */
    var colorModel: ClosetColorModel? = null
}
