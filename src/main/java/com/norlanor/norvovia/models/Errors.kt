/*
 * Holds a list of error strings, which Gson matches to the key "errors" by field name.
 */
package com.norlanor.norvovia.models

data class Errors(
    val errors: List<String>
)
