package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so the entity can be built with no arguments.
 */
data class ProductReviewMemberEntity(
    @c_2("id")
    val id: Long =0L,
    @c_2("email_masked")
    val emailMasked: String = "",
    @c_2("level")
    val level: Int = 0
)
