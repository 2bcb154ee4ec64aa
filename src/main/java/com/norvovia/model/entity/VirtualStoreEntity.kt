/*
 * Holds a virtual store record read from JSON by Gson, mapping snake_case keys such as logo_image
 * onto Kotlin properties, with defaults used for any value that is absent.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.product.EventProductEntity

/**
 * Building from an EventProductEntity.VirtualStoreEntity copies only the first five fields, so
 * logoImage, representImage and likedCount fall back to null, null and 0.
 */
data class VirtualStoreEntity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("logo_image")
    val logoImage: String? = null,
    @SerializedName("represent_image")
    val representImage: String? = null,
    @SerializedName("liked_count")
    val likedCount: Int = 0
){
    // 성별이 없으면 "men"으로 간주
    constructor(entity: EventProductEntity.VirtualStoreEntity) : this(
        entity.id,
        entity.name,
        entity.message,
        entity.group,
        entity.gender ?: "men"
    )
}
