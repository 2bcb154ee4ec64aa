/*
 * Pairs a suggestion title with its keywords, both empty unless set.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class CoordiSuggestions constructor(
    @SerializedName("title") val title: String = "",
    @SerializedName("keywords") val keywords: ArrayList<String> = ArrayList()
)
