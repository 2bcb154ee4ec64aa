package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as c_2

/**
 * The email property carries the annotated name login_id, not email.
 */
data class SignInEmailBody(
    @c_2("login_id")
    val email: String,
    @c_2("password")
    val password: String
)
