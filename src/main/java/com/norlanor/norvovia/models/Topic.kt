/*
 * Gson model of a text/value pair whose mutable isSelected reads is_selected.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class Topic(
    val text : String,
    val value: String,
    @SerializedName("is_selected")
    var isSelected:Boolean
)
