package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

data class ExistReviewsEntity(
    @c_2("simple")
    var simple: Boolean,
    @c_2("content")
    var content: Boolean,
    @c_2("photo")
    var photo: Boolean
) {
    val isEmptyReview: Boolean
        get() = !simple && !content && !photo

    /**
     * True only when content is the sole kind present.
     */
    val isOnlyContentReview: Boolean
        get() = content && !simple && !photo
}
