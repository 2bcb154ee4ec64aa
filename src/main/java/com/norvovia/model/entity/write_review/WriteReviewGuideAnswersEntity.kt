/*
 * One selectable answer option within a guide question; both fields default to empty strings.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewGuideAnswersEntity(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("value")
    val value: String = ""
)
