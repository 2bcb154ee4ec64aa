package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Without values, division1 is "" and names is an empty list, never null.
 */
data class FilterV4SizeEntity(
    @c_2("division1")
    val division1: String = "",
    @c_2("names")
    val names: List<String> = emptyList()
)
