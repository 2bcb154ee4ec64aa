/*
 * Gson parses one simple review answer option into this class.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys missing from the JSON stay empty or false;
 * "text_color_highlight" fills isHighlight.
 */
data class WriteReviewV3SimpleAnswerEntity(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("code_text")
    val codeText: String = "",
    @SerializedName("text_color_highlight")
    val isHighlight: Boolean = false,
)
