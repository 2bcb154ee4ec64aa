/*
 * Holds one store as Gson reads it from the JSON keys named in the annotations, with defaults for
 * any missing keys. Because imgThumb is declared in the class body, data-class equality, hashCode
 * and copy ignore it.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class FavoriteStoreEntity(

    @SerializedName("id")
    val id: Long = 0L,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("logo_image")
    val logoImage: String? = null,

    @SerializedName("represent_image")
    val representImage: String? = null,

    @SerializedName("group")
    val group: String = "",

    @SerializedName("message")
    val msg: String? = null,

    @SerializedName("serialized_tags")
    val tags: String = "",

    @SerializedName("new_products_cnt")
    val newProductCnt: Int = 0,

    @SerializedName("store_detail_rank_text_list")
    val rankTextList: List<String> = listOf()
) {
    // Lazily picks the representative image, falling back to the logo, and caches the result.
    var imgThumb: String? = null
        get() {
            if (field == null) {
                // Empty strings are skipped like null, and with neither image set the result is an
                // empty string, so the field stops being null and later reads skip this branch
                // until imgThumb is set to null.
                field = if (!representImage.isNullOrEmpty()) {
                    representImage
                } else {
                    if (!logoImage.isNullOrEmpty()) {
                        logoImage
                    } else {
                        ""
                    }
                }
            }
            return field
        }
}
