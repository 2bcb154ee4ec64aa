package com.norvovia.model.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String with no default value.
 */
data class MainCategoryEntity(
    @SerializedName(value = "name") @a_2 val name: String,
    @SerializedName(value = "gender") @a_2 val gender: String,
    @SerializedName(value = "image_url") @a_2 val imageUrl: String
)
