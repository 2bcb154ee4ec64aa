/*
 * Gson model of the server's maintenance flag and an optional description that may be null.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class ServerConfig(
    @SerializedName("is_maintenance") val isMaintenance: Boolean,
    @SerializedName("description") val description: String?
)
