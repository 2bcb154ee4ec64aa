package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName as key

/**
 * Every field has an empty default, so no argument is required to construct it.
 */
data class  RemotePopularCombinedCoordiEntity(
    @key("keywords") val keywords: List<String> = emptyList(),
    @key("image_url") val imageUrl: String = ""
)
