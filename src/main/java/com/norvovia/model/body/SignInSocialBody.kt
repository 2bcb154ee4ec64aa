/*
 * Social sign-in payload: only social_token reaches the JSON, because Gson by default skips the
 * transient provider field.
 */
package com.norvovia.model.body

import com.norvovia.model.enums.LoginType
import kotlin.jvm.Transient
import com.google.gson.annotations.SerializedName

data class SignInSocialBody(
    @Transient
    val provider: LoginType,
    @SerializedName("social_token")
    val socialToken: String
)
