/*
 * Gson parses a store's id and name into this class; missing keys stay 0 or empty.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewV3StoreEntity(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String = ""
)
