/*
 * Server status from JSON: a maintenance flag and a description, both null when absent.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class ServerConfigEntity(
    @SerializedName("is_maintenance")
    val isMaintenance: Boolean? = null,
    @SerializedName("description")
    val description: String? = null
)
