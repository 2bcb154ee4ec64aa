package com.norvovia.model.ui.purchase

/** The option of a product being bought, with its count, its cart rows and its coupons. */
data class PurchaseOptionModel(
    val id: Int = 0,
    val name: String,
    val selectedCount: Int = 0,
    val cartIdList: List<Int> = emptyList(),
    val stockCount: Int = 1,
    val optionPrice: Int = 0,
    val applicableCoupons: List<PurchaseCouponModel> = emptyList(),
    var selectedCoupon: PurchaseCouponModel? = null
)
