/*
 * Gson parses the simple, content and photo review type flags into this class, which declares no
 * defaults.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewV3TypeEntity(
    @SerializedName("simple")
    val simple: Boolean,
    @SerializedName("content")
    val content: Boolean,
    @SerializedName("photo")
    val photo: Boolean
)
