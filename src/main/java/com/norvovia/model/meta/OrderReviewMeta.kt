/*
 * Paging metadata for order reviews, carrying the required member size info plus the text filter
 * tags and simple question codes to show.
 */
package com.norvovia.model.meta

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the size info starts as null and both lists start empty.
 */
data class OrderReviewMeta(
    @SerializedName("require_member_size_info")
    val memberSizeInfo: String? = null,
    @SerializedName("text_filter_tags")
    val tagList: List<String> = emptyList(),
    @SerializedName("simple_review_question_codes")
    val visibleSimpleQuestionList: List<String> = emptyList()
) : PaginationMeta()
