/*
 * Gson-mapped social sign-up response that matches the email sign-up record field for field,
 * including the optional temp_token.
 */
package com.norvovia.model.entity.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * legacyToken stays null when no temp_token is supplied.
 */
data class SignUpSocialEntity(
    @c_2("id")
    val id: Int = 0,
    @c_2("type")
    val type: String,
    @c_2("access_token")
    val accessToken: String,
    @c_2("access_token_expired_at")
    val accessExpiredAt: String,
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("refresh_token_expired_at")
    val refreshExpiredAt: String,

    @c_2("temp_token")
    val legacyToken: String? = null,
)
