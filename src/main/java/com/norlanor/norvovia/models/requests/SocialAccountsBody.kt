/*
 * Request body for a social-account call: Gson sends each property under its snake_case JSON name,
 * and Parcelize makes it Parcelable so it can pass between Android components. Every field is
 * nullable and defaults to null.
 */
package com.norlanor.norvovia.models.requests

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SocialAccountsBody(
        @SerializedName("provider") val provider: String ?= null,       // 예) 카카오:kakao, 네이버:naver
        @SerializedName("provider_token") val providerToken: String ?= null,
        @SerializedName("email") val email: String ?= null,
        @SerializedName("phone_number") val phoneNumber: String ?= null,
        @SerializedName("confirm_marketing_sms") val confirmMarketingSms: Boolean ?= null
) : Parcelable {
    /**
     * Known values for provider. The field itself is a plain String, so nothing limits it to these
     * three.
     */
    companion object {
        const val PROVIDER_KAKAO = "kakao"
        const val PROVIDER_NAVER = "naver"
        const val PROVIDER_EMAIL = "email"
    }
}
