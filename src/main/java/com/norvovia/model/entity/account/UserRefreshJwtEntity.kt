/*
 * Holds an access token and a refresh token from JSON, each with its expiry kept as an unparsed
 * string.
 */
package com.norvovia.model.entity.account

import com.google.gson.annotations.SerializedName as JsonField

data class UserRefreshJwtEntity(
    @JsonField("access_token")
    val accessToken: String,
    @JsonField("access_token_expired_at")
    val accessExpiredAt: String,
    @JsonField("refresh_token")
    val refreshToken: String,
    @JsonField("refresh_token_expired_at")
    val refreshExpiredAt: String,
)
