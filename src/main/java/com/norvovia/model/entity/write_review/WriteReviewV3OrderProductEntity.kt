package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only option lacks a default, so every construction must supply one.
 */
data class WriteReviewV3OrderProductEntity(
    @c_2("order_num")
    val orderNum:String = "",//주문번호
    @c_2("order_product_num")
    val orderProductNum:String = "",//오더별번호
    @c_2("option")
    val option: WriteReviewV3OptionEntity,//옵션
)
