/*
 * Carries a numeric error code along with an optional message.
 */
package com.norvovia.model.error

data class CodeException(val code: Int, val msg: String?) : RuntimeException(msg)
