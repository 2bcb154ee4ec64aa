package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default, giving a no-argument constructor; "text_color_highlight" fills isHighlight.
 */
data class WriteReviewV3SimpleAnswerEntity(
    @c_2("code")
    val code: String = "",
    @c_2("title")
    val title: String = "",
    @c_2("text")
    val text: String = "",
    @c_2("code_text")
    val codeText: String = "",
    @c_2("text_color_highlight")
    val isHighlight: Boolean = false,
)
