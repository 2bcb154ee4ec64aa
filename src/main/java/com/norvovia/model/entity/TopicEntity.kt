package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * isSelected is a var, so changing it alters equals and hashCode.
 */
data class TopicEntity(
    @c_2("text")
    val text: String,
    @c_2("value")
    val value: String,
    @c_2("is_selected")
    var isSelected: Boolean,
)
