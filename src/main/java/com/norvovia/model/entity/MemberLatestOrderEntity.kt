package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * createdAt defaults to null, so this builds with no arguments.
 */
data class MemberLatestOrderEntity(
    @c_2("created_at") val createdAt: String? = null,
)
