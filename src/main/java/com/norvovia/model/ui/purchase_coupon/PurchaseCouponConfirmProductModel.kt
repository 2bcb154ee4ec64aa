package com.norvovia.model.ui.purchase_coupon

/**
 * couponDiscountPrice defaults to 0, matching the no-coupon default of couponId.
 */
data class PurchaseCouponConfirmProductModel(
    val optionId: Int,
    // -1 means no coupon is applied
    val couponId: Int = -1,
    val couponDiscountPrice: Int = 0,
)
