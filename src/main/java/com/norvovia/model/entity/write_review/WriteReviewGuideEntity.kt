/*
 * Review-writing guide read from JSON: questions with their answer options, guide text lines and
 * optional member size data; both lists default to empty.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewGuideEntity(
    @SerializedName("member_sizes")
    val memberSize: WriteReviewGuideMemberSize? = null,
    @SerializedName("questions")
    val questions: List<WriteReviewGuideQuestionsEntity> = listOf(),
    @SerializedName("guide_texts")
    val guideTexts: List<String> = listOf(),
    @SerializedName("require_member_size_info")
    val memberSizeInfo: String? = null
)
