/*
 * Gson model of one liked outfit with a mutable like count; every field has a default, so keys
 * missing from the JSON keep those defaults.
 */
package com.norvovia.model.entity.coordi

import com.google.gson.annotations.SerializedName

data class LikeCoordiEntity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("photo_url")
    val imageUrl: String = "",
    @SerializedName("like_counts")
    var likeCounts: Int = 0,
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("tags")
    val tags: List<CoordiV3TagEntity>? = emptyList(),
)
