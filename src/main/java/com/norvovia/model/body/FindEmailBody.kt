/*
 * Gson request body that pairs a phone number with its verification code.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class FindEmailBody(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("verification_code")
    val verificationCode: String,
)
