package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.coordi.CoordiV3TagEntity

/** One coordi with the products worn in it. */
data class CoordiDetailEntity(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("title") val title: String = "",
    @SerializedName("photo_url") val photoUrl: String = "",
    @SerializedName("like_counts") val likeCounts: Int = 0,
    @SerializedName("tags") val tags: List<CoordiV3TagEntity> = emptyList(),
    @SerializedName("products") val productList: List<ProductV3Entity>? = null,
    @SerializedName("store") val store: StoreV3Entity = StoreV3Entity()
) {
    /** The tags the detail screen lists, in order. */
    val tagsForDetail: ArrayList<CoordiV3TagEntity> get() = ArrayList(tags)
}
