/*
 * Holds one product review as Gson parses it, with a nested list of image URL sets. It derives two
 * display values from the parsed data: a masked reviewer name and the gallery URL of the first
 * image. The productId field has no serialized name.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ExternalProductReviewsEntity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("score")
    val score: Double = 0.0,
    @SerializedName("likes_count")
    val likesCount: Int = 0,
    @SerializedName("images")
    val images: MutableList<ImagesEntity>? = mutableListOf(),
    @SerializedName("created_at_by_crema")
    val createdAtByCrema: Date = Date(),

    val productId: Long? = null
) {

    /**
     * Each image carries three URL variants, each defaulting to an empty string.
     */
    data class ImagesEntity(
        @SerializedName("url")
        var url: String = "",
        @SerializedName("thumbnail_url")
        var thumbnailUrl: String = "",
        @SerializedName("gallery_url")
        var galleryUrl: String = "",
    )

    // Masks every character after the first one with '*'.
    val filteringUserName: String
        get() {
            // Names of length 0 or 1 are returned unchanged, so a single-letter name is not
            // masked.
            return if (userName.length > 1) {
                // The lookbehind matches every character that has at least one character before
                // it, so "Kim" becomes "K**".
                userName.replace("(?<=.{1}).".toRegex(), "*")
            } else {
                userName
            }
        }

    // Lazily cached gallery URL of the first image, or "" when there is none.
    var imageThumbGallery: String? = null
        get() {
            // A null field means the value is not computed yet. The result, even "", is stored so
            // later reads skip the lookup. Assigning null makes the next read compute it again.
            return if (field == null) {
                field = (if (images?.getOrNull(0) != null) {
                    // images is a val, so the null check above lets it be indexed without a safe
                    // call.
                    images[0].galleryUrl
                } else ""
                        )
                field
            } else {
                field
            }
        }
}
