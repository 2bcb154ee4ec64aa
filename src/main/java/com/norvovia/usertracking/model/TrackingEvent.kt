package com.norvovia.usertracking.model

import com.google.gson.annotations.SerializedName

/** An analytics event an event page sends through the web bridge: its name and parameters. */
data class TrackingEvent(
    @SerializedName("name") val name: String? = null,
    @SerializedName("params") val params: Map<String, Any>? = null
)
