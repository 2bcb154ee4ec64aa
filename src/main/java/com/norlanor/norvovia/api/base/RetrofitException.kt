package com.norlanor.norvovia.api.base

import com.google.gson.Gson
import com.norlanor.norvovia.models.responses.JSendResponse
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * resMessage doubles as the RuntimeException message, and exception becomes its cause.
 */
class RetrofitException(resMessage: String?, private val url: String, val response: Response<*>?, val kind: Kind, private val exception: Throwable?) : RuntimeException(resMessage, exception) {
    val resMessage: String? = resMessage
    private val gson = Gson()

    // The error body can be read only once, so it is kept for every parse below.
    private val errorBodyText: String? by lazy { response?.errorBody()?.string() }

    enum class Kind {
        //An IOException occurred while communicating to the server.
        NETWORK,
        //A non-2xx HTTP status code was received from the server.
        HTTP,
        //An internal error occurred while attempting to execute a request.
        UNEXPECTED
    }


    /**
     * Null when there is no error body or it doesn't parse as type.
     */
    fun <T> parseBody(type: Class<T>): T? {
        if (response == null || response.errorBody() == null) return null
        try {
            return gson.fromJson(errorBodyText, type)
        } catch (e: Exception) {
            return null
        }
    }

    fun <T> parseBodyType(typeToken: Type): T? {
        if (response == null || response.errorBody() == null) return null
        try {
            return gson.fromJson(errorBodyText, typeToken)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The JSend message wins over the raw body text. Any failure or missing body gives an empty
     * string.
     */
    val errorMessage: String
        get() {
            try {
                val res = parseBody(JSendResponse::class.java)
                if (res != null) {
                    return res.message ?: errorBodyText ?: ""
                }
            } catch (e: Exception) {
            }
            return ""
        }

    companion object Factory {
        /**
         * The message is "<code> <reason>", for example "404 Not Found", or empty when response is
         * null.
         */
        fun httpError(url: String, response: Response<*>?): RetrofitException {
            val message = if (response != null) response.code().toString() + " " + response.message() else ""
            return RetrofitException(message, url, response, Kind.HTTP, null)
        }

        /**
         * Network and unexpected errors carry no url or response, only the cause.
         */
        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message, "", null, Kind.NETWORK, exception)
        }

        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, "", null, Kind.UNEXPECTED, exception)
        }
    }
}
