package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as c_2

/**
 * Marketing SMS consent defaults to false, so opting in must be passed explicitly.
 */
data class SignUpEmailBody(
    @c_2("email")
    val email: String,
    @c_2("password")
    val password: String,
    @c_2("password_confirmation")
    val passwordConfirm: String,
    @c_2("phone_number")
    val phoneNumber: String,
    @c_2("confirm_marketing_sms")
    val isSmsMarketing: Boolean = false
)
