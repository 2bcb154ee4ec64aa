package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName as c_2

/**
 * Lists default to empty; only memberSizeInfo may be null when absent.
 */
data class OrderReviewMeta(
    @c_2("require_member_size_info")
    val memberSizeInfo: String? = null,
    @c_2("text_filter_tags")
    val tagList: List<String> = emptyList(),
    @c_2("simple_review_question_codes")
    val visibleSimpleQuestionList: List<String> = emptyList()
) : PaginationMeta()
