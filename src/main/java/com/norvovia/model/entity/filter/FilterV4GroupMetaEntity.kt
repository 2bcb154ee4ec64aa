package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Without entries, list stays empty, so the group contributes no filter options.
 */
data class FilterV4GroupMetaEntity(
    @c_2("en_type")
    val groupCode: String = "",
    @c_2("ko_type")
    val name: String = "",
    @c_2("keyword_infos")
    val list: List<FilterV4Entity> = emptyList()
)
