package com.norvovia.model.base

import com.norvovia.model.enums.ErrorCode
import com.google.gson.annotations.SerializedName

/**
 * The out projection lets data carry any JSendMetaEntity subtype.
 */
data class JSendResponseEntity<T : JSendDataEntity<out JSendMetaEntity>>(
    @SerializedName("status")
    val status: String,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("data")
    val data: T? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("client_message")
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
