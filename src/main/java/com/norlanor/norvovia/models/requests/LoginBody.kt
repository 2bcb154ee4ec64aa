/*
 * Gson JSON body with email and password sent under keys of the same names.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class LoginBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
