package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * No defaults here: simple, content and photo must always be passed explicitly.
 */
data class WriteReviewV3TypeEntity(
    @c_2("simple")
    val simple: Boolean,
    @c_2("content")
    val content: Boolean,
    @c_2("photo")
    val photo: Boolean
)
