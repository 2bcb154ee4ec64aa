/*
 * One guide question with its title, code and answer options; answers default to an empty list.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewGuideQuestionsEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("answers")
    val answers: List<WriteReviewGuideAnswersEntity> = listOf()
)
