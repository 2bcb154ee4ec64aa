package com.norlanor.norvovia.ui.purchase.coupon

import com.norvovia.presentation.models.purchase.coupon.CouponSelectProductIntentModel

/** The per-product step of the purchase coupon sheet: only what its callers name (the products picked for a coupon). */
class CouponSelectProductBottomSheet {
    interface ProductSelectionListener {
        fun onProductsSelected(list: List<CouponSelectProductIntentModel.ProductModel>)
    }
}
