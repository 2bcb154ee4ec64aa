/*
 * Gson maps a division1 value and its list of names from the same JSON keys.
 */
package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName

data class FilterV4SizeEntity(
    @SerializedName("division1")
    val division1: String = "",
    @SerializedName("names")
    val names: List<String> = emptyList()
)
