/*
 * Holds a Gson-read points-check reply: a required status, an optional message, the points
 * consumed and a max-point flag.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class OrderPointsValidEntity(
    @SerializedName("status")      val status: String,
    @SerializedName("message")      val message: String? = null,
    @SerializedName("consumed_point")      val consumedPoint: Int = 0,
    @SerializedName("is_max_point")      val isMaxPoint: Boolean = false,
)
