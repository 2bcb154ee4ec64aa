/*
 * Wraps any throwable as both the data field err and the exception's cause.
 */
package com.norvovia.model.error

data class SmsReceiverException(val err: Throwable) : RuntimeException(err)
