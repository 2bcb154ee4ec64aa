/*
 * Gson model for a reply with id, contents, an optional creation date and its Store.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Response(
    val id: Int,
    val contents: String,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("store") val store: Store
)
