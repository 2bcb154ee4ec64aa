package com.norvovia.model.entity.reviews

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All three URLs are required non-null strings with no defaults.
 */
data class CremaReviewImageEntity(
    @JsonKey("url")
    val url: String,
    @JsonKey("gallery_url")
    val galleryUrl: String,
    @JsonKey("thumbnail_url")
    val thumbnailUrl: String
)
