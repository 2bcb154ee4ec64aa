/*
 * Holds one main category's name, gender and image URL, mapped from JSON keys through Gson
 * annotations.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MainCategoryEntity(
    @SerializedName(value = "name") @Expose val name: String,
    @SerializedName(value = "gender") @Expose val gender: String,
    @SerializedName(value = "image_url") @Expose val imageUrl: String
)
