package com.norvovia.model.entity.coordi

import com.google.gson.annotations.SerializedName as c_2

/**
 * likeCounts is the only var here; tags is nullable despite defaulting to empty.
 */
data class LikeCoordiEntity(
    @c_2("id")
    val id: Long = 0,
    @c_2("title")
    val title: String = "",
    @c_2("photo_url")
    val imageUrl: String = "",
    @c_2("like_counts")
    var likeCounts: Int = 0,
    @c_2("gender")
    val gender: String = "",
    @c_2("tags")
    val tags: List<CoordiV3TagEntity>? = emptyList(),
)
