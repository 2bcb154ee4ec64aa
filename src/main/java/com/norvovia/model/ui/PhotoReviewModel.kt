/*
 * Turns a review entity from the API into one of two UI review models, picked by the entity's type
 * string. createUiModel reads the same data object in both branches but copies a different set of
 * fields into each model, dropping the rest. Order reviews keep raw photo URLs, resized images,
 * simple answers, order product, member and userable info. The other model keeps the crema user
 * name and a list of image models built by a private extension.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.reviews.CremaReviewImageEntity
import com.norvovia.model.entity.reviews.OrderReviewImageEntity
import com.norvovia.model.entity.reviews.PhotoProductReviewV3Entity
import com.norvovia.model.entity.reviews.ProductReviewMemberEntity
import com.norvovia.model.entity.write_review.WriteReviewUserableInfoEntity
import com.norvovia.model.entity.write_review.WriteReviewV3OrderProductEntity
import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity
import com.norvovia.model.entity.write_review.WriteReviewV3TypeEntity
import java.util.Date

/**
 * リスト表示可能な画像付きのレビューのドメインモデル
 */
sealed class PhotoReviewModel {

    /**
     * クリーマーのレビューデータ
     */
    data class CremaPhotoReview(
        val id: Long,
        val userName: String? = null,
        val satisfaction: Double = 0.0,
        val content: String? = null,
        val createdAt: Date? = null,
        val images: List<CreamImageModel>? = null,
        val productId: Long,
        val likeCount: Int
    ) : PhotoReviewModel() {

        /**
         * Every URL field is non-null, so a missing thumbnail from the entity arrives here as an
         * empty string.
         */
        data class CreamImageModel(
            val url: String,
            val galleryUrl: String,
            val thumbnailUrl: String
        )
    }

    /**
     * 注文のレビューデータ
     */
    data class OrderPhotoReview(
        val id: Long,
        val type: WriteReviewV3TypeEntity,
        val satisfaction: Double = 0.0,
        val content: String? = null,
        val images: List<String>? = null,
        val resizeImage: OrderReviewImageEntity? = null,
        val simpleAnswer: List<WriteReviewV3SimpleAnswerEntity> = emptyList(),
        val orderProduct: WriteReviewV3OrderProductEntity? = null,
        val createdAt: Date? = null,
        val likeCount: Int = 0,
        val member: ProductReviewMemberEntity? = null,
        val userableInfo: WriteReviewUserableInfoEntity? = null,
        val productId: Long
    ): PhotoReviewModel()

    /**
     * Holds the factory, so callers convert entities with PhotoReviewModel.createUiModel without
     * creating an instance.
     */
    companion object {

        /**
         * The match is exact and case-sensitive. For example, "order_product_reviews" gives
         * OrderPhotoReview, while any other value, including an unexpected one, falls through to
         * CremaPhotoReview.
         */
        fun createUiModel(entity: PhotoProductReviewV3Entity): PhotoReviewModel {
            return when (entity.type) {
                "order_product_reviews" -> {
                    // photoUrls and orderImages are passed through as they are, so a null on the
                    // entity stays null on the model.
                    val d = entity.data
                    OrderPhotoReview(
                        id = d.reviewId,
                        type = d.type,
                        satisfaction = d.satisfaction,
                        content = d.content,
                        images = d.photoUrls,
                        resizeImage = d.orderImages,
                        simpleAnswer = d.simpleAnswer,
                        orderProduct = d.orderProduct,
                        createdAt = d.createdAt,
                        likeCount = d.likeCount,
                        member = d.member,
                        userableInfo = d.userableInfo,
                        productId = d.productId
                    )
                }
                else -> {
                    // A null cremaImages list gives a null images list rather than an empty one,
                    // and an empty list stays empty.
                    val d = entity.data
                    CremaPhotoReview(
                        id = d.reviewId,
                        userName = d.cremaUserName,
                        satisfaction = d.satisfaction,
                        content = d.content,
                        createdAt = d.createdAt,
                        images = d.cremaImages?.map { it.toUi() },
                        productId = d.productId,
                        likeCount = d.likeCount
                    )
                }
            }
        }

        /**
         * url and galleryUrl are copied directly, and a null thumbnailUrl is replaced with an
         * empty string.
         */
        private fun CremaReviewImageEntity.toUi(): CremaPhotoReview.CreamImageModel {
            return CremaPhotoReview.CreamImageModel(
                url = url,
                galleryUrl = galleryUrl,
                thumbnailUrl = thumbnailUrl ?: ""
            )
        }
    }
}
