/*
 * Gson-mapped response carrying an access and refresh token pair, each with its expiry kept as
 * unparsed text under the expired_at keys.
 */
package com.norvovia.model.entity.account

import com.google.gson.annotations.SerializedName

data class MemberLegacyConvertJwtEntity(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("access_token_expired_at")
    val accessExpiredAt: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("refresh_token_expired_at")
    val refreshExpiredAt: String
)
