package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields lack defaults, so every answer needs code and text.
 */
data class SimpleReviewAnswersEntity(
    @c_2("code")
    val code: String,
    @c_2("text")
    val text: String
)
