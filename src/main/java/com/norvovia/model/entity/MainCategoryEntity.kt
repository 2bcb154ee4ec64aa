package com.norvovia.model.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a non-null String with no default value.
 */
data class MainCategoryEntity(
    @c_2(value = "name") @a_2 val name: String,
    @c_2(value = "gender") @a_2 val gender: String,
    @c_2(value = "image_url") @a_2 val imageUrl: String
)
