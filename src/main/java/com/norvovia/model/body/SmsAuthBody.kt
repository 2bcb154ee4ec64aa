package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as c_2

/**
 * appHash defaults to null, so only the phone number is required.
 */
data class SmsAuthBody(
    @c_2("phone_number")
    val phone: String,
    @c_2("app_hash")
    val appHash: String? = null
)
