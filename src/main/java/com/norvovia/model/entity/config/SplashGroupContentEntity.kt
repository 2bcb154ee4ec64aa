package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field may be null, and takeSeconds is a Double, allowing fractional seconds.
 */
data class SplashGroupContentEntity(

    @c_2("name")
    val name: String? = null,

    @c_2("image_url")
    val imageUrl: String? = null,

    @c_2("start_at")
    val startAt: String? = null,

    @c_2("end_at")
    val endAt: String? = null,

    @c_2("exposure_seconds")
    val takeSeconds: Double? = null

)
