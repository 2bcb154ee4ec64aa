/*
 * Unread count for a badge, read from the unread_count JSON key.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class OrderProductContactsBadge(
    @field:SerializedName("unread_count") val unreadCount: Int
)
