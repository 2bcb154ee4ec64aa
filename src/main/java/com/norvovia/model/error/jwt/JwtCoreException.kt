/*
 * Built only through the nested Builder, whose setters return the builder so calls chain before
 * build(). The message joins the type, URL and code with spaces, and trim() removes only the outer
 * spaces. For example, with no URL or code the message is "JWT NETWORK".
 */
package com.norvovia.model.error.jwt

/** A failure while getting or converting the member's JWT: what kind, which call, which HTTP code. */
class JwtCoreException private constructor(
    val errorType: ErrorType,
    val httpCode: Int?,
    val callUrl: String?,
    cause: Throwable?
) : RuntimeException("JWT $errorType ${callUrl.orEmpty()} ${httpCode ?: ""}".trim(), cause) {

    enum class ErrorType { HTTP_CODE, NETWORK, JSON_PARSER, OTHER }

    class Builder {
        /**
         * Stays OTHER unless setErrorType is called.
         */
        private var errorType = ErrorType.OTHER
        private var httpCode: Int? = null
        private var callUrl: String? = null
        private var throwable: Throwable? = null

        fun setErrorType(type: ErrorType) = apply { errorType = type }
        fun setHttpCode(code: Int) = apply { httpCode = code }
        fun setCallUrl(url: String) = apply { callUrl = url }
        fun setThrowable(t: Throwable) = apply { throwable = t }
        fun build() = JwtCoreException(errorType, httpCode, callUrl, throwable)
    }
}
