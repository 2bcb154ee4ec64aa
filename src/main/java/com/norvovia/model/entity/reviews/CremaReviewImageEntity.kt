/*
 * Holds three URL strings for one review image, filled by Gson from matching JSON keys.
 */
package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName

data class CremaReviewImageEntity(
    @SerializedName("url")
    val url: String,
    @SerializedName("gallery_url")
    val galleryUrl: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String
)
