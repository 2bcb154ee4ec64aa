/*
 * Holds a titled, ordered group of ProductV3Entity items read by Gson; keys missing from the JSON
 * keep these defaults.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class KeywordRecommendProductEntity(
    @SerializedName("id")
    val id: Int = -1,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("ordering")
    val order: Int = 0,

    @SerializedName("products")
    val list: List<ProductV3Entity> = listOf()
)
