/*
 * Pairs a phone number with its verification code. Both are required, non-null strings.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class VerifyCodeBody(
        @SerializedName("phone_number") val phoneNumber: String,
        @SerializedName("verification_code") val verificationCode: String
)
