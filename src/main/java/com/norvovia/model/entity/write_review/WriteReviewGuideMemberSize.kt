package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so height, weight or sizes may be absent.
 */
data class WriteReviewGuideMemberSize(
    @c_2("height")
    val height: Int? = null,
    @c_2("weight")
    val weight: Int? = null,
    @c_2("sizes")
    val sizes: Map<String, Any>? = null
)
