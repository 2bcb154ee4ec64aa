/*
 * Models a payload-free reply of status, code and messages for Gson; status defaults to the
 * success value.
 */
package com.norvovia.model.base

import com.norvovia.model.enums.ApiStatusEnum
import com.google.gson.annotations.SerializedName

data class EmptyResponse(
    @SerializedName("status")
    val status: String = ApiStatusEnum.SUCCESS.value,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("client_message")
    val clientMessage: String? = null,
) {
    companion object {
        /**
         * Sets only status; code and messages stay null.
         */
        fun simpleStatus(isSuccess: Boolean): EmptyResponse {
            return EmptyResponse(
                status = if (isSuccess) {
                    ApiStatusEnum.SUCCESS.value
                } else {
                    ApiStatusEnum.ERROR.value
                }
            )
        }
    }

    /**
     * Computed on each read from status, so Gson has no field to write.
     */
    val isSuccess: Boolean
        get() = ApiStatusEnum.from(status) == ApiStatusEnum.SUCCESS
}
