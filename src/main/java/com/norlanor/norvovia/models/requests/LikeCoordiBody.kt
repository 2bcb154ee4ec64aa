package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Gson JSON body that sends the id under the key coordination_id.
 */
data class LikeCoordiBody(
    @SerializedName("coordination_id") val id: Long
)
