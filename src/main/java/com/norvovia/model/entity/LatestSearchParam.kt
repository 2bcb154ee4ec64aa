/*
 * Wraps color strings under the JSON key colors; empty when none are given.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class LatestSearchParam(
    @SerializedName("colors")
    val colors: List<String> = listOf()
)
