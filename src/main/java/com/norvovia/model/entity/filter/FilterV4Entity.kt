/*
 * One filter keyword as Gson reads it: display_name goes to name, search_keyword to code, and
 * attribute_id to attrId.
 */
package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName

data class FilterV4Entity(
    @SerializedName("display_name")
    val name: String = "",
    @SerializedName("search_keyword")
    val code: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("attribute_id")
    val attrId: String = ""
)
