package com.norvovia.model.base

import com.norvovia.model.enums.ErrorCode
import com.google.gson.annotations.SerializedName as JsonField

/**
 * The out projection lets data carry any JSendMetaEntity subtype.
 */
data class JSendResponseEntity<T : JSendDataEntity<out JSendMetaEntity>>(
    @JsonField("status")
    val status: String,

    @JsonField("code")
    val code: String? = null,

    @JsonField("data")
    val data: T? = null,

    @JsonField("message")
    val message: String? = null,

    @JsonField("client_message")
    val clientMessage: String? = null,
) {
    // Maps the raw response code to a known ErrorCode, or null if absent or unknown
    fun codeType(): ErrorCode? {
        // An empty code is treated as absent and skips the enum search.
        return if (code.isNullOrEmpty()) {
            null
        } else {
            // Returns the first constant whose code matches. An unmatched code gives null.
            ErrorCode.values().find { it.code == code }
        }
    }
}
