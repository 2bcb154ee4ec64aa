/*
 * Models one review read from JSON by Gson, linking its rating, text, photos and short answers to
 * the ordered option, the product and the reviewer profile. imageThumb works out the product's
 * first main image once and keeps it in a private cache.
 */
package com.norvovia.model.entity.write_review

import java.util.Date
import com.google.gson.annotations.SerializedName

data class WriteReviewV3Entity(
    @SerializedName("id")
    val reviewId:Long,
    @SerializedName("type")
    val type:WriteReviewV3TypeEntity,//태그
    @SerializedName("satisfaction")
    val satisfaction:Double = 0.0,//별점
    @SerializedName("content")
    val content:String? = null,//내용
    @SerializedName("photo_urls")
    val imageList: List<String>? = null,//등록 이미지
    @SerializedName("status")
    val status:String? = null,
    @SerializedName("simple_review_answers")
    val simpleAnswer: List<WriteReviewV3SimpleAnswerEntity?> = emptyList(),
    @SerializedName("order_product")
    val orderProduct: WriteReviewV3OrderProductEntity? = null,// 주문정보
    @SerializedName("product")
    val product: WriteReviewV3ProductEntity? = null,// 상품정보
    @SerializedName("updated_at")
    val updatedAt: Date? = null,//수정 타임라인
    @SerializedName("created_at")
    val createdAt: Date? = null,//생성 타임라인
    @SerializedName("userable_info")
    val userableInfo: WriteReviewUserableInfoEntity? = null,//유저 기본 정보

    @SerializedName("like_count")
    var likeCount:Int = 0,//좋아요 개수

) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var cachedImageThumb: String? = null

    // First main product image, computed once; empty when there is none
    val imageThumb: String
        get() {
            // The empty-string fallback is cached as well, so a missing image is not looked up
            // again.
            if (cachedImageThumb == null) {
                cachedImageThumb = product?.image?.main?.getOrNull(0) ?: ""
            }
            return cachedImageThumb!!
        }
}
