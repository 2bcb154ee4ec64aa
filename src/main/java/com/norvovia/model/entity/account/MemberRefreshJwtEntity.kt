/*
 * Gson-mapped refresh response holding new access and refresh tokens, with both expiry times left
 * as raw strings rather than parsed dates.
 */
package com.norvovia.model.entity.account

import com.google.gson.annotations.SerializedName

data class MemberRefreshJwtEntity(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("access_token_expired_at")
    val accessExpiredAt: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("refresh_token_expired_at")
    val refreshExpiredAt: String
)
