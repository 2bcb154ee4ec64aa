package com.norvovia.model.error

import wq.d0_2

data class OneSignalConvertException(
    val code: Int,
    val msg: String,
    val err: Throwable? = null
) : RuntimeException(msg, err) {
    constructor(res: d0_2) : this(res.q(), res.k()?.u() ?: "")
    /**
     * Wrapped throwables get code -1; a null message becomes empty.
     */
    constructor(err: Throwable) : this(-1, err.message ?: "", err)

    override fun toString(): String {
        return "OneSignalConvertException HTTP Code [$code] Message: $msg"
    }
}
