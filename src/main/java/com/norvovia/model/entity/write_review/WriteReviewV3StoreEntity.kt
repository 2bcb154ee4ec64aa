package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default, so WriteReviewV3StoreEntity() yields id 0 and empty name.
 */
data class WriteReviewV3StoreEntity(
    @c_2("id")
    val id: Long = 0L,
    @c_2("name")
    val name: String = ""
)
