/*
 * Pairs a phone number with its verification code, sent as "phone_number" and "verification_code".
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class SmsAuthVerify(
    @SerializedName("phone_number")
    val phone: String,
    @SerializedName("verification_code")
    val code: String
)
