/*
 * One filter group as Gson reads it: en_type is its code, ko_type its name, and keyword_infos its
 * keywords.
 */
package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName

data class FilterV4GroupMetaEntity(
    @SerializedName("en_type")
    val groupCode: String = "",
    @SerializedName("ko_type")
    val name: String = "",
    @SerializedName("keyword_infos")
    val list: List<FilterV4Entity> = emptyList()
)
