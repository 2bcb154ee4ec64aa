/*
 * One points history entry read from JSON: a message with a point value and price, plus creation
 * and expiry times that may be null.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class OrderPointsHistory(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("created_at") val createdAt: Date?,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("value") val value: Int,
    @field:SerializedName("price") val price: Int,
    @field:SerializedName("expired_at") val expiredAt: Date?
)
