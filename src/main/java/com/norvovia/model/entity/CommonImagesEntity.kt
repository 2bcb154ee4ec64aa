/*
 * Gson maps the resized array into a list of image URL sets.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class CommonImagesEntity(
    @SerializedName("resized")
    val resized: List<ResizedEntity> = mutableListOf()
) {
    /**
     * Each property carries a prefix because a Kotlin name cannot start with a digit like the JSON
     * keys.
     */
    data class ResizedEntity(
        @SerializedName("300")
        val resized300: String
        , @SerializedName("450")
        val resized450: String
        , @SerializedName("900")
        val resized900: String
    )
}
