package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName as c_2

/**
 * Default construction gives an empty resized list, meaning no images.
 */
data class OrderReviewImageEntity(
    @c_2("resized")
    val resized: List<ResizedEntity> = emptyList<ResizedEntity>()
) {
    data class ResizedEntity(
        @c_2("300")
        val resized300: String,

        @c_2("450")
        val resized450: String,

        @c_2("900")
        val resized900: String
    )
}
