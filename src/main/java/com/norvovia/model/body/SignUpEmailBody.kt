/*
 * Email sign-up payload for Gson, with snake_case keys; passwordConfirm is sent as its own field,
 * and SMS marketing consent is false unless the caller passes true.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class SignUpEmailBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("password_confirmation")
    val passwordConfirm: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("confirm_marketing_sms")
    val isSmsMarketing: Boolean = false
)
