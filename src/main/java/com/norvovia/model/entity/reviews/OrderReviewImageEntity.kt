/*
 * Gson mapping for order review images: a list of entries, each holding three strings read from
 * the keys "300", "450" and "900".
 */
package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName

data class OrderReviewImageEntity(
    @SerializedName("resized")
    val resized: List<ResizedEntity> = emptyList<ResizedEntity>()
) {
    data class ResizedEntity(
        @SerializedName("300")
        val resized300: String,

        @SerializedName("450")
        val resized450: String,

        @SerializedName("900")
        val resized900: String
    )
}
