package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/** The title of the age-input popup (from remote config) and the words to colour in it. */
data class RemoteAgeInputEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("highlight_text") val highlightText: String? = null,
    @SerializedName("type") val type: String? = null
)
