/*
 * Gson data for a named category with one image URL, both defaulting empty.
 */
package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

data class  RemoteMainCoordiCategoryEntity(
    @SerializedName("name") val name: String = "",
    @SerializedName("image_url") val imageUrl: String = ""
)
