/*
 * Wraps a single unread count, read by Gson from unread_count.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class OrderProductContactsBadgeEntity(
    @SerializedName("unread_count") val unreadCount: Int,
)
