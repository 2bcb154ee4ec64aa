/*
 * Wraps a JSend envelope made of a status string, typed data and a message. The status getters map
 * the string again on every read instead of caching it. The null checks cover data, message and
 * the notice nested in the data's meta.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.analytics.ResponseStatus
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

/**
 * Status strings are compared through ResponseStatus.fromValue; data and message may each be absent.
 */
data class JSendResponse<T : JSendData<out Meta>>(val status: String, val data: T?, val message: String?) {

    val isError: Boolean get() = ResponseStatus.fromValue(status) == ResponseStatus.ERROR
    fun isFail() : Boolean = ResponseStatus.fromValue(status) == ResponseStatus.FAIL
    fun isDataNull() : Boolean = data == null
    val isSuccess: Boolean get() = ResponseStatus.fromValue(status) == ResponseStatus.SUCCESS
    fun isMessageNull() : Boolean = message == null
    fun isMetaNoticeNull() : Boolean = data?.meta?.notice == null
}
