/*
 * Models a photo review response as a type string wrapping one review payload that Gson fills from
 * JSON. The payload carries ids, counts, text, the creation date, simple answers, member and order
 * details, plus two separate image sources. One source is a resized image list and the other a
 * list of CremaReviewImageEntity. Two computed properties flatten each source into a plain list of
 * thumbnail URL strings for display. Neither property caches anything, so each read walks the
 * image data again.
 */
package com.norvovia.model.entity.reviews

import com.norvovia.model.entity.write_review.WriteReviewUserableInfoEntity
import com.norvovia.model.entity.write_review.WriteReviewV3OrderProductEntity
import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity
import com.norvovia.model.entity.write_review.WriteReviewV3TypeEntity
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * 포토 리뷰 응답 객체
 */
data class PhotoProductReviewV3Entity(
    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: PhotoReviewEntity
) {
    /**
     * Payload for one review; the image fields orderImages and cremaImages are the only inputs to
     * the thumbnail getters below.
     */
    data class PhotoReviewEntity(
        @SerializedName("id")
        val reviewId: Long,

        @SerializedName("product_id")
        val productId: Long,

        @SerializedName("like_count")
        val likeCount: Int,

        @SerializedName("satisfaction")
        val satisfaction: Double = 0.0,

        @SerializedName("content")
        val content: String? = null,

        @SerializedName("created_at")
        val createdAt: Date? = null,

        @SerializedName("type")
        val type: WriteReviewV3TypeEntity,

        @SerializedName("simple_review_answers")
        val simpleAnswer: List<WriteReviewV3SimpleAnswerEntity> = emptyList(),

        @SerializedName("photo_urls")
        val photoUrls: List<String>? = null,

        @SerializedName("order_product")
        val orderProduct: WriteReviewV3OrderProductEntity? = null,

        @SerializedName("member")
        val member: ProductReviewMemberEntity? = null,

        @SerializedName("userable_info")
        val userableInfo: WriteReviewUserableInfoEntity? = null,

        @SerializedName("user_name")
        val cremaUserName: String? = null,

        @SerializedName("id_by_crema")
        val cremaId: Int? = null,

        @SerializedName("plus_likes_count")
        val creamPlusLikeCount: Int? = null,

        // 구매자(구매인증) 포토 리뷰에 첨부된 사진
        @SerializedName("resized_images")
        val orderImages: OrderReviewImageEntity? = null,

        // 크리마 회원 포토 리뷰에 첨부된 사진
        @SerializedName("crema_images")
        val cremaImages: List<CremaReviewImageEntity>? = null
    ) {
        /**
         * Built on every access from the resized300 string of each orderImages entry, in list
         * order; entries ["a", ""] produce ["a"], and a null orderImages produces an empty list.
         */
        val orderThumbnailUrls: List<String>
            get() = orderImages?.resized?.let { resizedList ->
                ArrayList<String>().apply {
                    resizedList.forEach {
                        // Empty strings are dropped, so the result never holds an empty URL.
                        if (it.resized300.isNotEmpty()) {
                            add(it.resized300)
                        }
                    }
                }
            } ?: emptyList()

        /**
         * Same pattern as orderThumbnailUrls but takes galleryUrl from each cremaImages entry; a
         * null cremaImages gives an empty list.
         */
        val cremaThumbnailUrls: List<String>
            get() = cremaImages?.let { cremaList ->
                ArrayList<String>().apply {
                    cremaList.forEach {
                        // Skips entries whose galleryUrl is empty, keeping list order for the
                        // rest.
                        if (it.galleryUrl.isNotEmpty()) {
                            add(it.galleryUrl)
                        }
                    }
                }
            } ?: emptyList()
    }
}
