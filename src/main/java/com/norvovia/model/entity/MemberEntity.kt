package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Nullable fields default to null, id to 0 and hasPassword to false.
 */
data class MemberEntity(
    @c_2(value = "id") val id: Int = 0,
    @c_2(value = "email") val email: String? = null,
    @c_2(value = "phone_number") val phoneNumber: String? = null,
    @c_2(value = "token") val token: String? = null,
    @c_2(value = "status") val status: String? = null,
    @c_2(value = "errors") val errors: Errors? = null,
    @c_2(value = "gender_id") val genderId: String? = null,
    @c_2(value = "has_password") val hasPassword: Boolean = false,
    @c_2(value = "connected_social_accounts") val connectedSocialAccounts: List<String> = listOf(),
    @c_2(value = "confirm_marketing_sms_at") val confirmMarketingSmsAt: String? = null,
    @c_2(value = "created_at") val createdAt: String? = null
) {
    data class Errors(
        @c_2(value = "email") val email: List<String>,
        @c_2(value = "password") val password: List<String>,
        @c_2(value = "password_confirmation") val passwordConfirmation: List<String>
    ) {
        /**
         * Copies the three error lists one to one from the V3 errors.
         */
        constructor(entity: MemberV3Entity.Errors) : this(
            email = entity.email,
            password = entity.password,
            passwordConfirmation = entity.passwordConfirmation
        )
    }

    /**
     * Builds from a MemberV3Entity; token is always null here, and a null connectedSocialAccounts
     * becomes an empty list.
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
