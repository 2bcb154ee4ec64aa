package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName as c_2

/**
 * Equality covers both type and name, so a Set keeps only one entry per pair.
 */
data class FilterV4DetailCombinedEntity(
    @c_2("type")
    val type: String,
    @c_2("ko_name")
    val name: String
)
