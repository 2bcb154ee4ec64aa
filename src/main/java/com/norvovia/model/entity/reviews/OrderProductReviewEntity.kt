/*
 * Carries one review of an ordered product as Gson reads it from JSON, with each property bound to
 * its SerializedName key. It brings together the write-review type, simple answers, order product
 * and userable info entities with member data. Images come in two forms: plain photo URL strings
 * and an OrderReviewImageEntity.
 */
package com.norvovia.model.entity.reviews

import com.norvovia.model.entity.write_review.WriteReviewUserableInfoEntity
import com.norvovia.model.entity.write_review.WriteReviewV3OrderProductEntity
import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity
import com.norvovia.model.entity.write_review.WriteReviewV3TypeEntity
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Only reviewId and type lack defaults, so Kotlin callers must pass both; satisfaction starts at
 * 0.0, likeCount at 0 and simpleAnswer at an empty list.
 */
data class OrderProductReviewEntity(
    @SerializedName("id")
    val reviewId: Long,
    @SerializedName("type")
    val type: WriteReviewV3TypeEntity,
    @SerializedName("satisfaction")
    val satisfaction: Double = .0,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("photo_urls")
    val imageList: List<String>? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("simple_review_answers")
    val simpleAnswer: List<WriteReviewV3SimpleAnswerEntity> = emptyList(),
    @SerializedName("matched_keywords")
    val matchedKeywordList: List<String>? = null,
    @SerializedName("order_product")
    val orderProduct: WriteReviewV3OrderProductEntity? = null,
    @SerializedName("created_at")
    val createdAt: Date? = null,
    @SerializedName("userable_info")
    val userableInfo: WriteReviewUserableInfoEntity? = null,
    @SerializedName("like_count")
    val likeCount: Int = 0,
    @SerializedName("member")
    val member: ProductReviewMemberEntity? = null,
    @SerializedName("images")
    val resizeImage: OrderReviewImageEntity? = null
)
