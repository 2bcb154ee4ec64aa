package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** A device user that has not signed in (no member account). */
data class UserEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birth_year") val birthYear: Int? = null,
    @SerializedName("purpose") val purpose: String? = null,
    @SerializedName("age_group") val ageGroup: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("weight") val weight: Int? = null,
    @SerializedName("sizes") val sizes: Map<String, String>? = null,
    @SerializedName("pushes") val pushes: PushInfoEntity,
    @SerializedName("created_at") val createdAt: String? = null
)
