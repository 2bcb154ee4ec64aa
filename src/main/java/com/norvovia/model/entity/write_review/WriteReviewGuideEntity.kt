package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * The member size type here is the same one ProductWriteReviewBody sends back.
 */
data class WriteReviewGuideEntity(
    @c_2("member_sizes")
    val memberSize: WriteReviewGuideMemberSize? = null,
    @c_2("questions")
    val questions: List<WriteReviewGuideQuestionsEntity> = listOf(),
    @c_2("guide_texts")
    val guideTexts: List<String> = listOf(),
    @c_2("require_member_size_info")
    val memberSizeInfo: String? = null
)
