package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * @description 리뷰 작성
 */
data class ProductWriteReviewBody(
    @c_2("order_product_num")
    val orderProductNum: String? = null,
    @c_2("satisfaction")
    val satisfaction: Double = 0.0,
    @c_2("simple_review_answers")
    val simpleReviewAnswers: List<SimpleReviewAnswersEntity> = listOf(),
    @c_2("member_size")
    val memberSize: WriteReviewGuideMemberSize? = null,
    @c_2("content")
    val contents: String? = null,
    @c_2("photo_urls")
    var photoUrl: List<String>? = null

)
