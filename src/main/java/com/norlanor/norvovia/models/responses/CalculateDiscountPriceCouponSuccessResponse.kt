/*
 * Result of a discount-price calculation: a list of coupons and the issued coupon id, filled by
 * Gson and passable through a Parcel. writeToParcel writes the coupon count, then each coupon's
 * own parcel form, then the id. CREATOR reads the same three parts in that order and hands each
 * coupon to CalculateDiscountPriceCoupon.CREATOR.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.CalculateDiscountPriceCoupon
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import java.util.ArrayList

data class CalculateDiscountPriceCouponSuccessResponse(
        @SerializedName("payload")
        val payload: ArrayList<CalculateDiscountPriceCoupon> = ArrayList(),
        @SerializedName("issued_discount_coupon_id")
        val issuedDiscountCouponId: Int = 0
) : JSendData<Meta>(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Coupon count, then each coupon written directly without a null marker
            writeInt(payload.size)
            for (coupon in payload) {
                coupon.writeToParcel(this, 0)
            }
            // The id comes after the last coupon, so the reader reaches it only after consuming
            // exactly payload.size coupons.
            writeInt(issuedDiscountCouponId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalculateDiscountPriceCouponSuccessResponse> = object : Parcelable.Creator<CalculateDiscountPriceCouponSuccessResponse> {
            override fun createFromParcel(source: Parcel): CalculateDiscountPriceCouponSuccessResponse {
                // Counts down from the stored size: a count of 2 reads two coupons, and the next
                // int becomes issuedDiscountCouponId.
                var count = source.readInt()
                val payload = ArrayList<CalculateDiscountPriceCoupon>(count)
                while (count != 0) {
                    payload.add(CalculateDiscountPriceCoupon.CREATOR.createFromParcel(source))
                    count--
                }
                val issuedDiscountCouponId = source.readInt()
                return CalculateDiscountPriceCouponSuccessResponse(payload, issuedDiscountCouponId)
            }

            override fun newArray(size: Int): Array<CalculateDiscountPriceCouponSuccessResponse?> =
                    arrayOfNulls(size)
        }
    }
}
