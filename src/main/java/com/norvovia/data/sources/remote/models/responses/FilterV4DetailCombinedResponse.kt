/*
 * Pairs a division string with filter groups that Gson reads from the JSON key "attribute_infos".
 */
package com.norvovia.data.sources.remote.models.responses

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.filter.FilterV4DetailCombinedEntity

data class FilterV4DetailCombinedResponse (
    val division: String,
    @SerializedName("attribute_infos")
    val filterGroups: List<FilterV4DetailCombinedEntity>,
)
