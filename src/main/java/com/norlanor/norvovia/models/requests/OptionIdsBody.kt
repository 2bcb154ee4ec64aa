/*
 * Gson JSON body of option ids, with optional payment method, consumed points, discount coupons
 * and shipping info id; ids starts empty and grows through addOptionId.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class OptionIdsBody(
    @SerializedName("option_ids")
    val ids: MutableList<Int> = mutableListOf(),
    @SerializedName("pay_method")
    var payMethod: String? = null,
    @SerializedName("consumed_point")
    var consumedPoint: Int? = null,
    @SerializedName("issued_discount_coupons")
    var issuedDiscountCoupons: List<IssuedDiscountCoupon>? = null,
    @SerializedName("shipping_info_id")
    var shippingInfoId: Int? = null
) {

    /**
     * Each coupon lists the option ids it applies to, under the key option_ids.
     */
    data class IssuedDiscountCoupon(val id: Int, @SerializedName("option_ids") val optionIds: ArrayList<Int>)

    /**
     * Returns whatever add on the backing list returns.
     */
    fun addOptionId(id: Int): Boolean {
        return ids.add(id)
    }

}
