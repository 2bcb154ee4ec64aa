package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Title and value fall back to empty strings when left out.
 */
data class WriteReviewGuideAnswersEntity(
    @c_2("title")
    val title: String = "",
    @c_2("value")
    val value: String = ""
)
