/*
 * Gson request body listing product ids under key ids, plus a type selector.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.analytics.FilterMode

data class PinDeleteRequestBody(
        @SerializedName("type")
        val type: String? = FilterMode.INCLUDE.label,

        @SerializedName("ids")
        val productIds: List<Long>?
)
