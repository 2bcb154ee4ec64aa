/*
 * Body with three password fields, each keyed through JsonName rather than Gson annotations and
 * each defaulting to null.
 */
package com.norvovia.model.body

import json.JsonName

data class PasswordBody(
    @JsonName("password") val password: String? = null,
    @JsonName("password_confirmation") val passwordConfirmation: String? = null,
    @JsonName("current_password") val currentPassword: String? = null,
)
