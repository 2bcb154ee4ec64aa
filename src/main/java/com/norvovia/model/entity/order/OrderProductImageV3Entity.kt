package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** The images of an ordered product; the first main image is its thumbnail. */
data class OrderProductImageV3Entity(
    @SerializedName("main")
    val main: List<String>? = null
)
