/*
 * One answer to a short review question, carried in the review body's answer list.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class SimpleReviewAnswersEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("text")
    val text: String
)
