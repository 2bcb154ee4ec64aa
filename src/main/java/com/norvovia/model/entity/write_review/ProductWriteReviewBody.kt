package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

/**
 * @description 리뷰 작성
 */
data class ProductWriteReviewBody(
    @SerializedName("order_product_num")
    val orderProductNum: String? = null,
    @SerializedName("satisfaction")
    val satisfaction: Double = 0.0,
    @SerializedName("simple_review_answers")
    val simpleReviewAnswers: List<SimpleReviewAnswersEntity> = listOf(),
    @SerializedName("member_size")
    val memberSize: WriteReviewGuideMemberSize? = null,
    @SerializedName("content")
    val contents: String? = null,
    @SerializedName("photo_urls")
    var photoUrl: List<String>? = null

)
