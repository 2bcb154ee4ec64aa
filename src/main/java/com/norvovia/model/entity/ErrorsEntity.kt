package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the string list read from the "errors" key.
 */
data class ErrorsEntity(
    @c_2("errors")
    val errors: List<String>
)
