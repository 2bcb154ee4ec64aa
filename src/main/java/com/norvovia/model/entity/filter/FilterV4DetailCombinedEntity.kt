/*
 * Gson maps the JSON keys type and ko_name onto type and name.
 */
package com.norvovia.model.entity.filter

import com.google.gson.annotations.SerializedName

data class FilterV4DetailCombinedEntity(
    @SerializedName("type")
    val type: String,
    @SerializedName("ko_name")
    val name: String
)
