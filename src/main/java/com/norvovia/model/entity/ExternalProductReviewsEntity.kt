package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

data class ExternalProductReviewsEntity(
    @c_2("id")
    val id: Long,
    @c_2("user_name")
    val userName: String,
    @c_2("message")
    val message: String? = null,
    @c_2("score")
    val score: Double = 0.0,
    @c_2("likes_count")
    val likesCount: Int = 0,
    @c_2("images")
    val images: MutableList<ImagesEntity>? = mutableListOf(),
    @c_2("created_at_by_crema")
    val createdAtByCrema: Date = Date(),

    val productId: Long? = null
) {

    data class ImagesEntity(
        @c_2("url")
        var url: String = "",
        @c_2("thumbnail_url")
        var thumbnailUrl: String = "",
        @c_2("gallery_url")
        var galleryUrl: String = "",
    )

    // Masks every character after the first one with '*'.
    val filteringUserName: String
        get() {
            // Empty and single-character names are returned unmasked.
            return if (userName.length > 1) {
                // The lookbehind skips only the first character, so "kim" becomes "k**".
                userName.replace("(?<=.{1}).".toRegex(), "*")
            } else {
                userName
            }
        }

    // Lazily cached gallery URL of the first image, or "" when there is none.
    var imageThumbGallery: String? = null
        get() {
            return if (field == null) {
                // An empty result is cached as "", which is non-null, so later changes to images
                // are not picked up unless the field is set back to null.
                field = (if (images?.getOrNull(0) != null) {
                    images[0].galleryUrl
                } else ""
                        )
                field
            } else {
                field
            }
        }
}
