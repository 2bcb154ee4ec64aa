package com.norvovia.model.entity

import xb.SerializedName

/**
 * Null defaults keep an absent maintenance flag distinct from false.
 */
data class ServerConfigEntity(
    @SerializedName("is_maintenance")
    val isMaintenance: Boolean? = null,
    @SerializedName("description")
    val description: String? = null
)
