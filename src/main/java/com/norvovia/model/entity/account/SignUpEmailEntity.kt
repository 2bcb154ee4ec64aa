/*
 * Gson-mapped email sign-up response that holds the sign-in token fields plus an optional
 * temp_token value.
 */
package com.norvovia.model.entity.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * The JSON key temp_token fills legacyToken, which is nullable and defaults to null, so a response
 * may leave it out.
 */
data class SignUpEmailEntity(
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
