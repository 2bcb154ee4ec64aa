package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as c_2

/**
 * Neither field has a default, so phone and code must both be supplied.
 */
data class SmsAuthVerify(
    @c_2("phone_number")
    val phone: String,
    @c_2("verification_code")
    val code: String
)
