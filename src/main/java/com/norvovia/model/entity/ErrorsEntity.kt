/*
 * Wraps the list of error messages Gson reads from the "errors" field.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ErrorsEntity(
    @SerializedName("errors")
    val errors: List<String>
)
