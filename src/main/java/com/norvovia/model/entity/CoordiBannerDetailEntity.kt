package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.coordi.CoordiV3Entity

/** One coordi banner's page: its title, its detail image and its coordis. */
data class CoordiBannerDetailEntity(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("detail_image_url") val detailImageUrl: String? = null,
    @SerializedName("coordinations") val coordiList: List<CoordiV3Entity> = emptyList()
)
