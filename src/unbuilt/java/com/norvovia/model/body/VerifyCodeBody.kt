/*
 * Request body that pairs a phone number with its verification code.
 */
package com.norvovia.model.body

import xb.c_2

data class VerifyCodeBody(
    @c_2("phone_number")
    val phoneNumber: String,
    @c_2("verification_code")
    val verificationCode: String
)
