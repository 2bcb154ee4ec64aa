/*
 * Gson model for one splash entry with a name, image URL, start and end strings, and a display
 * time in seconds read from exposure_seconds into takeSeconds.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class SplashGroupContentEntity(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("start_at")
    val startAt: String? = null,

    @SerializedName("end_at")
    val endAt: String? = null,

    @SerializedName("exposure_seconds")
    val takeSeconds: Double? = null

)
