/*
 * Gson data pairing a keyword list with one image URL; both default empty.
 */
package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

data class  RemotePopularCombinedCoordiEntity(
    @SerializedName("keywords") val keywords: List<String> = emptyList(),
    @SerializedName("image_url") val imageUrl: String = ""
)
