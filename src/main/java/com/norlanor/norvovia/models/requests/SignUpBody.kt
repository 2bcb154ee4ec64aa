/*
 * Sign-up request body with snake_case Gson keys; as a plain class rather than data class, it gets
 * no generated equals, hashCode or copy.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

class SignUpBody(
        @SerializedName("email")
        val email: String,

        @SerializedName("password")
        val password: String,

        @SerializedName("password_confirmation")
        val passwordConfirmation: String,

        @SerializedName("phone_number")
        val phoneNumber: String,

        @SerializedName("confirm_marketing_sms")
        val confirmMarketingSms: Boolean
)
