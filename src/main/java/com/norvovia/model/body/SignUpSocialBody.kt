/*
 * Social sign-up payload: Gson sends social_token, phone_number and confirm_marketing_sms, while
 * provider, being transient, stays out of the JSON under Gson's default settings.
 */
package com.norvovia.model.body

import com.norvovia.model.enums.LoginType
import kotlin.jvm.Transient
import com.google.gson.annotations.SerializedName

data class SignUpSocialBody(
    @Transient
    val provider: LoginType,
    @SerializedName("social_token")
    val socialToken: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("confirm_marketing_sms")
    val isSmsMarketing: Boolean = false
)
