/*
 * Stores which of three review kinds exist, and derives two checks from those flags.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ExistReviewsEntity(
    @SerializedName("simple")
    var simple: Boolean,
    @SerializedName("content")
    var content: Boolean,
    @SerializedName("photo")
    var photo: Boolean
) {
    val isEmptyReview: Boolean
        get() = !simple && !content && !photo

    /**
     * True only for the combination simple=false, content=true, photo=false.
     */
    val isOnlyContentReview: Boolean
        get() = content && !simple && !photo
}
