package com.norvovia.model.entity

import java.util.Date

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only createdAt may be null; id, contents and store must always be supplied.
 */
data class ResponseEntity(
    @c_2("id")
    val id: Int,
    @c_2("contents")
    val contents: String,
    @c_2("created_at")
    val createdAt: Date?,
    @c_2("store")
    val store: StoreEntity
)
