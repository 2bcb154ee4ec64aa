package com.norvovia.model.body

import com.norvovia.model.enums.LoginType
import kotlin.jvm.Transient
import xb.c_2

/**
 * provider is JVM-transient, so serializers that skip transient fields leave it out.
 */
data class SignInSocialBody(
    @Transient
    val provider: LoginType,
    @c_2("social_token")
    val socialToken: String
)
