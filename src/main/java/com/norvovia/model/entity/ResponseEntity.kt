/*
 * Gson-mapped response record tying an id and text contents to a store, with a nullable creation
 * date.
 */
package com.norvovia.model.entity

import java.util.Date

import com.google.gson.annotations.SerializedName

data class ResponseEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("contents")
    val contents: String,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("store")
    val store: StoreEntity
)
