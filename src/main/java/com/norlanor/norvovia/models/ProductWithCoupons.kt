/*
 * Holds one partner product's selected option together with the coupons that can apply to it,
 * keeping a pending selected coupon and discounted price apart from the applied ones. Callers set
 * the selected fields and then call setSelectedToApplied to commit them. Comparisons and lookups
 * key on the first selected option's id, on coupon ids, or on legacy coupon names.
 */
package com.norlanor.norvovia.models

data class ProductWithCoupons(
        var partnerProductWithSelectedOption: PartnerProductWithSelectedOption? = null,
        val applicableCoupons: ArrayList<MyCoupon> = arrayListOf(),
        var selectedCoupon: MyCoupon? = null,
        var selectedDiscountPriceWithCoupon: Int? = null,
        var appliedCoupon: MyCoupon? = null,
        var appliedDiscountPriceWithCoupon: Int? = null
) {
    /**
     * Falls back to 0 when no product is set.
     */
    val productOptionId: Int
        get() = partnerProductWithSelectedOption?.run { selectedOptions[0].id } ?: 0

    // One entry of the first option's id per selected unit
    val productOptionIds: ArrayList<Int>
        get() = arrayListOf<Int>().apply { partnerProductWithSelectedOption?.run { for (i in this.selectedOptions[0].selectedCount downTo 1) add(this.selectedOptions[0].id) } }

    /**
     * With no applied coupon the id compares as 0.
     */
    fun isAppliedSameCoupon(couponId: Int): Boolean =
            couponId == (appliedCoupon?.id ?: 0)

    fun isSelectedSameCoupon(couponId: Int): Boolean =
            couponId == (selectedCoupon?.id ?: 0)

    fun isSame(pProductWithCoupons: ProductWithCoupons?) =
            partnerProductWithSelectedOption?.selectedOptions?.firstOrNull()?.id == pProductWithCoupons?.partnerProductWithSelectedOption?.selectedOptions?.firstOrNull()?.id

    /**
     * A null argument becomes -1 and a missing product becomes 0, so these two absent cases never
     * match each other.
     */
    fun isSame(optionId: Int?) =
            (optionId ?: -1) == (partnerProductWithSelectedOption?.selectedOptions?.firstOrNull()?.id
                    ?: 0)

    fun setSelectedToApplied(): ProductWithCoupons = apply { appliedCoupon = selectedCoupon; appliedDiscountPriceWithCoupon = selectedDiscountPriceWithCoupon }

    // Returns this product when one of its applicable coupons matches, otherwise null
    fun getAppliesToCoupon(couponId: Int) = applicableCoupons.find { it.id == couponId }?.let { this }

    fun getAppliesToCoupon(couponName: String) = applicableCoupons.find { it.oldDiscountCoupon?.name == couponName }?.let { this }

}
