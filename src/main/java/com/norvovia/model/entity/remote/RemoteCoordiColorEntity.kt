package com.norvovia.model.entity.remote

import com.google.gson.annotations.SerializedName

/** A coordi filter colour (from remote config) and its hex code. */
data class RemoteCoordiColorEntity(
    @SerializedName("name") val name: String = "",
    @SerializedName("hex") val hex: String? = null
)
