/*
 * Gson-mapped outfit that matches CoordiRecommendEntity except that products may be null, and it
 * adds formatting of its tags into one hashtag string for a list row. getTagsForViewHolder walks
 * the tags in order and keeps a set of the titles already written, so repeats are dropped. It
 * stops once limitSize distinct tags have been written or the list ends.
 */
package com.norvovia.model.entity.coordi

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.StoreV3Entity

data class CoordiV3Entity(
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
    val products: List<ProductV3Entity>? = emptyList(),
) {
    constructor(entity: LikeCoordiEntity) : this(
        id = entity.id,
        title = entity.title,
        imageUrl = entity.imageUrl,
        likeCounts = entity.likeCounts,
        gender = entity.gender,
        tags = entity.tags
    )

    val storeId: Long get() = store_id ?: store?.id ?: 0L

    /**
     * Each tag gets a trailing space and a leading '#' unless its title already starts with one. A
     * limit of zero or less, or null or empty tags, gives an empty string. Titles a, #b, a, c, d
     * with limit 4 give "#a #b #c \n#d ".
     */
    fun getTagsForViewHolder(limitSize: Int) = buildString {
        if (tags.isNullOrEmpty()) return@buildString
        val check = mutableSetOf<String>()
        var count = 0
        var index = 0
        // Duplicate titles are skipped; a line break goes before the fourth shown tag
        while (index < tags.size && count < limitSize) {
            val tag = tags[index]
            if (!check.contains(tag.title)) {
                if (count == 3) append("\n")
                if (!tag.title.startsWith("#")) append("#")
                append("${tag.title} ")
                check.add(tag.title)
                count++
            }
            index++
        }
    }
}
