/*
 * Request body asking for a verification code for a phone number, with an app hash.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class RequestVerificationCodeBody(
        @SerializedName("phone_number")
        val phoneNumber: String,

        @SerializedName("app_hash")
        val appHash: String
)
