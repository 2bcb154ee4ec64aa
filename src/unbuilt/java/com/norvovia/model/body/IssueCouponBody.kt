/*
 * Gson request body with optional id and code, both null by default.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class IssueCouponBody(
    @SerializedName("id") val id : String? = null,
    @SerializedName("code") val code : String? = null
)
