/*
 * Gson model that pairs a splash group name with its content entries.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class SplashGroupEntity(

    @SerializedName("name")
    val name: String,

    @SerializedName("contents")
    val list: List<SplashGroupContentEntity>
)
