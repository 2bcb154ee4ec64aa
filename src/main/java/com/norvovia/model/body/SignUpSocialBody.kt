package com.norvovia.model.body

import com.norvovia.model.enums.LoginType
import kotlin.jvm.Transient
import com.google.gson.annotations.SerializedName as c_2

/**
 * provider is JVM-transient; marketing consent stays false unless passed.
 */
data class SignUpSocialBody(
    @Transient
    val provider: LoginType,
    @c_2("social_token")
    val socialToken: String,
    @c_2("phone_number")
    val phoneNumber: String,
    @c_2("confirm_marketing_sms")
    val isSmsMarketing: Boolean = false
)
