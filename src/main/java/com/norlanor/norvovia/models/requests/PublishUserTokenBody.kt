/*
 * Request body sending one device token under JSON key device_token.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class PublishUserTokenBody(
        @SerializedName("device_token")
        val deviceToken: String)
