/*
 * Email sign-in payload; Gson writes the email property under the "login_id" key.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class SignInEmailBody(
    @SerializedName("login_id")
    val email: String,
    @SerializedName("password")
    val password: String
)
