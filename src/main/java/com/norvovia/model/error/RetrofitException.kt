/*
 * Wraps either a failed call's error body or the throwable behind it, and reads a user-facing
 * message or a typed object from the body with Gson. The body text is read lazily and cached in
 * errBodyText, and getErrorMessage, getErrorBodyString and the Class-based getErrorBodyAs all
 * parse that cached text. The constructors that take a throwable leave errBody null, so every
 * body-based method then returns its empty or null result.
 */
package com.norvovia.model.error

import com.google.gson.Gson
import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.base.JSendResponseEntity
import okhttp3.ResponseBody
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RetrofitException(
    val errBody: ResponseBody? = null,
    msg: String? = null,
    exception: Throwable? = null
) : RuntimeException(msg, exception) {

    constructor(err: Throwable) : this(null, err.message, err)
    constructor(msg: String, err: SocketTimeoutException) : this(null, msg, err)
    constructor(msg: String, err: UnknownHostException) : this(null, msg, err)
    constructor(msg: String, err: IOException) : this(null, msg, err)

    /**
     * OkHttp lets a response body be read only once, so it is read a single time here and shared
     * by the parsers below.
     */
    private val errBodyText: String? by lazy { errBody?.string() }

    /**
     * Takes clientMessage, then message, from a JSend parse, and does the same with EmptyResponse
     * if that parse yields nothing. It returns "" when there is no body or neither parse succeeds,
     * and the fixed default when the fields are empty or something throws.
     */
    fun getErrorMessage() : String {
        var errorMessage = "잠시 후 다시 이용해 주세요."
        try {
            val entity = errBody?.let {
                try {
                    Gson().fromJson(errBodyText, JSendResponseEntity::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            if (entity != null) {
                if (!entity.clientMessage.isNullOrEmpty()) {
                    errorMessage = entity.clientMessage
                } else if (entity.message != null) {
                    errorMessage = entity.message
                }

                return errorMessage
            }

            // Fall back to the plain response shape when the JSend body can't be read
            val response = errBody?.let {
                try {
                    Gson().fromJson(errBodyText, EmptyResponse::class.java)
                } catch (e: Exception) {
                    null
                }
            } ?: return ""
            if (!response.clientMessage.isNullOrEmpty()) {
                errorMessage = response.clientMessage
            } else if (response.message != null) {
                errorMessage = response.message
            }
        } catch (e: Exception) {
            // ignore
        }
        return errorMessage
    }

    /**
     * Returns the JSend message, or the raw body text if the body parses but message is null;
     * otherwise it returns "".
     */
    fun getErrorBodyString() : String {
        return try {
            var errorMessage = ""
            getErrorBodyAs(JSendResponseEntity::class.java)?.let { entity ->
                if (entity.message != null) {
                    errorMessage = entity.message
                } else {
                    errBody?.let {
                        errorMessage = errBodyText.orEmpty()
                    }
                }
            }

            return errorMessage
        } catch (e : java.lang.Exception) {
            ""
        }
    }

    /**
     * Calls string() on errBody itself instead of using the cached text.
     */
    inline fun <reified T> getErrorBodyAs() : T? {
        errBody ?: return null
        try {
            return Gson().fromJson(errBody.string(), T::class.java)
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    /**
     * Parses the cached text into type and returns null when there is no body or Gson fails.
     */
    fun <T> getErrorBodyAs(type: Class<T>) : T? {
        errBody ?: return null
        try {
            return Gson().fromJson(errBodyText, type)
        } catch (e: Exception) {
            // ignore
        }
        return null
    }
}
