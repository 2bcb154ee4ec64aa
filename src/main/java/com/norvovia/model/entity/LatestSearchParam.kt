package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * colors defaults to an empty list when omitted, never null.
 */
data class LatestSearchParam(
    @c_2("colors")
    val colors: List<String> = listOf()
)
