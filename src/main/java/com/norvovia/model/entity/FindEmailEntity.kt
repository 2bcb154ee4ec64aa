/*
 * Carries a masked email, its creation time and login type, each nullable.
 */
package com.norvovia.model.entity

import java.util.Date
import com.google.gson.annotations.SerializedName

data class FindEmailEntity(
    @SerializedName("email_masked") val email: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("login_type") val loginType: String? = null

)
