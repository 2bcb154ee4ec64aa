/*
 * Gson-mapped keyword group; the JSON key keywords fills the field named list.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class IntegratedSearchKeywordCurationEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("keywords")
    val list: List<String>? = null,
)
