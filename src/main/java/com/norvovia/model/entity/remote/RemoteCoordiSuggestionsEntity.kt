package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName as key

/**
 * The keywords key maps to the property list; both fields default to empty.
 */
data class  RemoteCoordiSuggestionsEntity(
    @key("title") val title: String = "",
    @key("keywords") val list: List<String> = emptyList()
)
