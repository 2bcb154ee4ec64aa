/*
 * Pairs topic text and value with a var selection flag that can change after parsing.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class TopicEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("is_selected")
    var isSelected: Boolean,
)
