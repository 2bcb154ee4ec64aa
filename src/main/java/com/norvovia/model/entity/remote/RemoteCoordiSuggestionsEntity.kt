/*
 * Gson data class pairing a title with the JSON "keywords" array, exposed as list.
 */
package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

data class  RemoteCoordiSuggestionsEntity(
    @SerializedName("title") val title: String = "",
    @SerializedName("keywords") val list: List<String> = emptyList()
)
