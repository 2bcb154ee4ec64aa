/*
 * Gson request body that lists ordered options with their counts, plus a coupon-discounted price
 * and the points to consume; any field left out defaults to an empty list or zero.
 */
package com.norvovia.model.body

import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase.PurchaseStartModel
import com.google.gson.annotations.SerializedName

data class PointValidBody(
    @SerializedName("order_product_list")
    val list: List<PointValidItemBody> = listOf(),
    @SerializedName("discounted_coupon_price")
    val discountedCouponPrice: Int = 0,
    @SerializedName("consume_point")
    val consumePoint: Int = 0,
) {
    data class PointValidItemBody(
        @SerializedName("option_id")
        val optionId: Int,
        @SerializedName("count")
        val count: Int,
    ) {
        /**
         * Uses the option's id and its selectedCount, so the count is the quantity picked for that
         * option.
         */
        constructor(model: PurchaseProductWithOptionModel) : this(
            model.option.id,
            model.option.selectedCount
        )

        /**
         * Copies id and count straight from a purchase-start request option.
         */
        constructor(model: PurchaseStartModel.Req.Option) : this(
            model.id, model.count
        )
    }
}
