/*
 * Turns a failed Retrofit response or a thrown error into an exception with an HTTP code, a
 * message and an optional cause.
 */
package com.norvovia.model.error

import retrofit2.Response

data class OneSignalConvertException(
    val code: Int,
    val msg: String,
    val err: Throwable? = null
) : RuntimeException(msg, err) {
    /**
     * Reads the error body into msg, or uses an empty string when there is none.
     */
    constructor(res: Response<*>) : this(res.code(), res.errorBody()?.string() ?: "")
    constructor(err: Throwable) : this(-1, err.message ?: "", err)

    override fun toString(): String {
        return "OneSignalConvertException HTTP Code [$code] Message: $msg"
    }
}
