package com.norvovia.model.ui.purchase

import java.util.Date

/** A coupon that can be applied to an option being bought. */
data class PurchaseCouponModel(
    val id: Int,
    val name: String,
    val isMultiple: Boolean = false,
    var discountPrice: Int = -1,
    val discountPriceLimit: Int = 0,
    val description: String = "",
    val imageUrl: String = "",
    val usableProductOptionsCountType: String = "",
    val usablePriceLimit: Int? = null,
    val expiredAt: Date = Date()
)
