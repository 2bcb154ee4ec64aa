/*
 * Models a member account that Gson maps from JSON, and that can also be built from a
 * MemberV3Entity. That secondary constructor copies each field across and converts nested errors
 * through the matching Errors constructor, so callers can work with a single member shape.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class MemberEntity(
    @SerializedName(value = "id") val id: Int = 0,
    @SerializedName(value = "email") val email: String? = null,
    @SerializedName(value = "phone_number") val phoneNumber: String? = null,
    @SerializedName(value = "token") val token: String? = null,
    @SerializedName(value = "status") val status: String? = null,
    @SerializedName(value = "errors") val errors: Errors? = null,
    @SerializedName(value = "gender_id") val genderId: String? = null,
    @SerializedName(value = "has_password") val hasPassword: Boolean = false,
    @SerializedName(value = "connected_social_accounts") val connectedSocialAccounts: List<String> = listOf(),
    @SerializedName(value = "confirm_marketing_sms_at") val confirmMarketingSmsAt: String? = null,
    @SerializedName(value = "created_at") val createdAt: String? = null
) {
    /**
     * Holds per-field validation messages for email, password and password confirmation, each as a
     * list of strings.
     */
    data class Errors(
        @SerializedName(value = "email") val email: List<String>,
        @SerializedName(value = "password") val password: List<String>,
        @SerializedName(value = "password_confirmation") val passwordConfirmation: List<String>
    ) {
        constructor(entity: MemberV3Entity.Errors) : this(
            email = entity.email,
            password = entity.password,
            passwordConfirmation = entity.passwordConfirmation
        )
    }

    /**
     * The token is always null here, whatever the source holds. A null connectedSocialAccounts
     * becomes an empty list so that the non-null field holds, and errors stay null when the source
     * has none.
     */
    constructor(entity: MemberV3Entity) : this(
        id = entity.id,
        email = entity.email,
        phoneNumber = entity.phoneNumber,
        token = null,
        status = entity.status,
        errors = entity.errors?.let { Errors(it) },
        genderId = entity.genderId,
        hasPassword = entity.hasPassword,
        connectedSocialAccounts = entity.connectedSocialAccounts ?: listOf(),
        confirmMarketingSmsAt = entity.confirmMarketingSmsAt,
        createdAt = entity.createdAt
    )

}
