package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** Body details the reviewer gave (height, weight and sizes). */
data class UserableInfoEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("weight") val weight: Int = 0,
    @SerializedName("sizes") val sizes: Map<String, String>? = null,
    @SerializedName("gender_id") val genderId: String? = null
)
