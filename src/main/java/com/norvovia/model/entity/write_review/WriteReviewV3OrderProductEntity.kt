/*
 * Identifies the ordered item under review by order number, per-line number and chosen option;
 * option has no default.
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewV3OrderProductEntity(
    @SerializedName("order_num")
    val orderNum:String = "",//주문번호
    @SerializedName("order_product_num")
    val orderProductNum:String = "",//오더별번호
    @SerializedName("option")
    val option: WriteReviewV3OptionEntity,//옵션
)
