/*
 * SMS authentication body keyed by phone number; appHash defaults to null, and Gson leaves null
 * fields out by default.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class SmsAuthBody(
    @SerializedName("phone_number")
    val phone: String,
    @SerializedName("app_hash")
    val appHash: String? = null
)
