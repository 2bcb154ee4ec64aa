package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Omitted arguments give id -1, empty title and empty product list.
 */
data class KeywordRecommendProductEntity(
    @c_2("id")
    val id: Int = -1,

    @c_2("title")
    val title: String = "",

    @c_2("ordering")
    val order: Int = 0,

    @c_2("products")
    val list: List<ProductV3Entity> = listOf()
)
