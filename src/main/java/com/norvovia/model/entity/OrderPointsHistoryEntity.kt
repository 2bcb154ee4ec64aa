/*
 * Gson maps one points-history entry to this class, holding its message, value, price and nullable
 * creation and expiry dates.
 */
package com.norvovia.model.entity

import java.util.Date
import com.google.gson.annotations.SerializedName

data class OrderPointsHistoryEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("created_at")
    val createdAt: Date?,

    @SerializedName("message")
    val message: String,

    @SerializedName("value")
    val value: Int,

    @SerializedName("price")
    val price: Int,

    @SerializedName("expired_at")
    val expiredAt: Date?
)
