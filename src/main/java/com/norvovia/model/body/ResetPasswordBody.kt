/*
 * Gson body that carries one email address, serialized under the key email.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class ResetPasswordBody(
    @SerializedName("email")
    val email: String,
)
