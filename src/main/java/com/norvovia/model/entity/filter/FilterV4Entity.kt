package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so a no-argument instance has empty strings and count 0.
 */
data class FilterV4Entity(
    @c_2("display_name")
    val name: String = "",
    @c_2("search_keyword")
    val code: String = "",
    @c_2("count")
    val count: Int = 0,
    @c_2("attribute_id")
    val attrId: String = ""
)
