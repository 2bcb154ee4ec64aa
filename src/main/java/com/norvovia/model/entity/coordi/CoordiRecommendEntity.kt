/*
 * Gson-mapped recommended outfit whose JSON keys come from the SerializedName annotations. It can
 * be built from a LikeCoordiEntity, and storeId picks whichever store reference is present.
 */
package com.norvovia.model.entity.coordi

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.StoreV3Entity

data class CoordiRecommendEntity(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("photo_url")
    val imageUrl: String = "",
    @SerializedName("like_counts")
    var likeCounts: Int = 0,
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("tags")
    val tags: List<CoordiV3TagEntity>? = emptyList(),
    @SerializedName("total_price")
    val totalPrice: Int = 0,
    @SerializedName("store_id")
    val store_id: Long? = null,
    @SerializedName("store")
    val store: StoreV3Entity? = null,
    @SerializedName("products")
    val products: List<ProductV3Entity> = emptyList(),
) {
    /**
     * Copies only the fields both types share, so totalPrice is 0, store_id and store are null,
     * products is empty, and storeId gives 0.
     */
    constructor(entity: LikeCoordiEntity) : this(
        id = entity.id,
        title = entity.title,
        imageUrl = entity.imageUrl,
        likeCounts = entity.likeCounts,
        gender = entity.gender,
        tags = entity.tags
    )

    /**
     * Prefers the flat store_id, then the nested store's id, then 0; for example, a null store_id
     * with a store whose id is 7 gives 7.
     */
    val storeId: Long get() = store_id ?: store?.id ?: 0L
}
