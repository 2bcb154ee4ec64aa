/*
 * Summarises a coupon confirmation: the total price, each product's coupon, and how many distinct
 * coupons are applied.
 */
package com.norvovia.model.ui.purchase_coupon

data class PurchaseCouponConfirmModel(
    val totalPrice: Int,
    val products: List<PurchaseCouponConfirmProductModel> = emptyList(),
) {
    val appliedCouponCount: Int
        get() {
            // A set counts each coupon once, even when it covers several products; for example,
            // ids 5, 5 and -1 give 1.
            val couponIdSet = HashSet<Int>()
            products.forEach { value ->
                // -1 marks a product without an applied coupon
                if (value.couponId != -1) {
                    couponIdSet.add(value.couponId)
                }
            }
            return couponIdSet.size
        }
}
