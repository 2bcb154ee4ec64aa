/*
 * Holds a member's latest order creation time, null when absent.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class MemberLatestOrderEntity(
    @SerializedName("created_at") val createdAt: String? = null,
)
