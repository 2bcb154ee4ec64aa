/*
 * Gson-mapped token pair holding access and refresh tokens, each with its expiry string, without
 * an id or type.
 */
package com.norvovia.model.entity.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * The field keys match those of the sign-in and sign-up records.
 */
data class UserJwtEntity(
    @c_2("access_token")
    val accessToken: String,
    @c_2("access_token_expired_at")
    val accessExpiredAt: String,
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("refresh_token_expired_at")
    val refreshExpiredAt: String,
)
