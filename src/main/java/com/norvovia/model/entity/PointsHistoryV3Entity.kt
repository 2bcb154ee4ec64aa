/*
 * Carries one point-history record from JSON: creation and expiry dates, a message, a point amount
 * and a nullable total price.
 */
package com.norvovia.model.entity

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Both dates are nullable, and id and point default to -1.
 */
data class PointsHistoryV3Entity(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("expire_at")
    val expiredAt: Date?,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("point")
    val point: Int = -1,
    @SerializedName("total_price")
    val totalPrice: Int? = null
)
