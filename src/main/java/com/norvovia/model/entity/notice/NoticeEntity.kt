package com.norvovia.model.entity.notice

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id is required; a missing title stays null.
 */
data class NoticeEntity(
    @field:c_2("id")
    val id: Int,

    @field:c_2("title")
    val title: String? = null,
)
