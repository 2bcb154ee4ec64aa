/*
 * Gson maps one store detail object. The refund and extra information reuse StoreV3Entity's nested
 * types, and groupEnum turns the raw group string into StoreGroupEnum whenever it is read.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.enums.StoreGroupEnum

/** One store's detail page: its description, tags, likes and business/refund information. */
data class StoreDetailEntity(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("group") val group: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("represent_image") val representImage: String? = null,
    @SerializedName("liked_count") val likedCount: Int = 0,
    @SerializedName("tags") val tagList: List<TagEntity> = emptyList(),
    @SerializedName("extra_info") val extraInfo: StoreV3Entity.ExtraInfoEntity? = null,
    @SerializedName("refund_info") val refundInfo: StoreV3Entity.RefundInfoEntity? = null
) {
    /**
     * One store tag: the category id may be null, while name defaults to an empty string.
     */
    data class TagEntity(
        @SerializedName("store_tag_category_id") val storeTagCategoryId: String? = null,
        @SerializedName("name") val name: String = ""
    )

    /**
     * Recomputed from group on every access, with nothing cached; the result is whatever
     * StoreGroupEnum.from returns and may be null.
     */
    val groupEnum: StoreGroupEnum?
        get() = StoreGroupEnum.from(group)
}
