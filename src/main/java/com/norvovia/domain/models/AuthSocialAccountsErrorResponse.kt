/*
 * Holds the data part of a JSend-style social account auth error: an optional email, a phone
 * verification flag and an email verification flag. A nested meta says whether the account is
 * already registered.
 */
package com.norvovia.domain.models

import com.google.gson.annotations.SerializedName
import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.base.JSendMetaEntity

data class AuthSocialAccountsErrorResponse(
    @SerializedName("email")
    val email:String? = null,
    @SerializedName("verified_phone_number")
    val verifiedPhoneNumber:Boolean = false,
    @SerializedName("is_email_verified")
    val isEmailVerified:Boolean? = null
):JSendDataEntity<AuthSocialAccountsErrorResponse.Meta>(){
    data class Meta(
        @SerializedName("is_already_registered")
        val isAlreadyRegistered:Boolean = false
    ):JSendMetaEntity()
}
