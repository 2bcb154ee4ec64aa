/*
 * Gson body that sends a phone number together with an app hash string.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class RequestVerificationCodeBody(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("app_hash")
    val appHash: String,
)
