/*
 * Describes an item name and its color options, each with display and search names and a count
 * held as a string.
 */
package com.norvovia.model.entity.closet

import com.norvovia.model.ui.ClosetColorModel
import com.google.gson.annotations.SerializedName

data class ClosetKeywordEntity(
    @SerializedName("item_name")
    val itemName: String,
    @SerializedName("colors")
    val colors: List<ColorEntity> = emptyList()
) {
    data class ColorEntity(
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("search_name")
        val searchName: String,
        @SerializedName("count")
        val count: String
    ) {
        /**
         * Starts null, and nothing in this file sets it.
         */
        var colorModel: ClosetColorModel? = null
    }
}
