/*
 * Wraps the JSON order_product_list as PossibleCouponProductEntity items, empty when built without
 * arguments.
 */
package com.norvovia.model.entity

import com.norvovia.model.entity.coupon.PossibleCouponProductEntity

import com.google.gson.annotations.SerializedName

data class PossibleCouponV2Entity(
    @SerializedName("order_product_list")
    val orderProductList: List<PossibleCouponProductEntity> = listOf()
)
