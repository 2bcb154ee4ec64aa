/*
 * Holds a notice's id and optional title, read by Gson from the "id" and "title" keys.
 */
package com.norvovia.model.entity.notice

import com.google.gson.annotations.SerializedName

data class NoticeEntity(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("title")
    val title: String? = null,
)
