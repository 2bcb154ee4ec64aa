package com.norvovia.model.entity.reviews

import com.norvovia.model.entity.write_review.WriteReviewUserableInfoEntity
import com.norvovia.model.entity.write_review.WriteReviewV3OrderProductEntity
import com.norvovia.model.entity.write_review.WriteReviewV3SimpleAnswerEntity
import com.norvovia.model.entity.write_review.WriteReviewV3TypeEntity
import java.util.Date
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only reviewId and type have no default, so every other key may be absent. A missing satisfaction
 * reads as 0.0 and likeCount as 0, the same as real zeros; simpleAnswer becomes an empty list
 * while the other lists stay null.
 */
data class OrderProductReviewEntity(
    @JsonKey("id")
    val reviewId: Long,
    @JsonKey("type")
    val type: WriteReviewV3TypeEntity,
    @JsonKey("satisfaction")
    val satisfaction: Double = .0,
    @JsonKey("content")
    val content: String? = null,
    @JsonKey("photo_urls")
    val imageList: List<String>? = null,
    @JsonKey("status")
    val status: String? = null,
    @JsonKey("simple_review_answers")
    val simpleAnswer: List<WriteReviewV3SimpleAnswerEntity> = emptyList(),
    @JsonKey("matched_keywords")
    val matchedKeywordList: List<String>? = null,
    @JsonKey("order_product")
    val orderProduct: WriteReviewV3OrderProductEntity? = null,
    @JsonKey("created_at")
    val createdAt: Date? = null,
    @JsonKey("userable_info")
    val userableInfo: WriteReviewUserableInfoEntity? = null,
    @JsonKey("like_count")
    val likeCount: Int = 0,
    @JsonKey("member")
    val member: ProductReviewMemberEntity? = null,
    @JsonKey("images")
    val resizeImage: OrderReviewImageEntity? = null
)
