package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Title and code are required; answers defaults to an empty list.
 */
data class WriteReviewGuideQuestionsEntity(
    @c_2("title")
    val title: String,
    @c_2("code")
    val code: String,
    @c_2("answers")
    val answers: List<WriteReviewGuideAnswersEntity> = listOf()
)
