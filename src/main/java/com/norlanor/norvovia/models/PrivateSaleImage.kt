/*
 * Gson model of one image string per sale-state flag: coupon already issued or not, phone
 * verification required, and purchased, plus a purchased overlay. Any missing key defaults to an
 * empty string.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class PrivateSaleImage(
    @SerializedName("already_issued_discount_coupon_true")
    val alreadyIssuedDiscountCouponTrue: String = "",
    @SerializedName("already_issued_discount_coupon_false")
    val alreadyIssuedDiscountCouponFalse: String = "",
    @SerializedName("required_verify_phone_number_true")
    val requiredVerifyPhoneNumberTrue: String = "",
    @SerializedName("is_purchased_true")
    val isPurchasedTrue: String = "",
    @SerializedName("is_purchased_overlay")
    val isPurchasedOverlay: String = ""
)
