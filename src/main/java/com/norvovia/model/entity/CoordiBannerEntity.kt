/*
 * Gson maps a banner's id, its title, and the image key stored as imageUrl.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class CoordiBannerEntity(
    @SerializedName("id")
    val id: Long
    , @SerializedName("image")
    val imageUrl: String
    , @SerializedName("title")
    val title: String
)
