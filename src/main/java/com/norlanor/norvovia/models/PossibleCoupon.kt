/*
 * Holds one product option id together with the coupon ids issued for it, read from JSON through
 * the Gson field names and passed between Android components as a Parcelable. writeToParcel and
 * the nested Creator must write and read the same sequence of ints in the same order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PossibleCoupon(
    @SerializedName("product_option_id")
    val productOptionId: Int,
    @SerializedName("issued_discount_coupon_ids")
    val issuedDiscountCouponIds: ArrayList<Int> = arrayListOf()
) : Parcelable {
    class Creator : Parcelable.Creator<PossibleCoupon> {
        // Parcel layout: option id, id count, then each coupon id
        override fun createFromParcel(parcel: Parcel): PossibleCoupon {
            val productOptionId = parcel.readInt()
            val size = parcel.readInt()
            // Reads exactly size ints. A count of zero gives an empty list, and a count that does
            // not match the writer would misalign every later read.
            val issuedDiscountCouponIds = ArrayList<Int>(size).apply {
                (0 until size).forEach { _ ->
                    add(parcel.readInt())
                }
            }
            return PossibleCoupon(productOptionId, issuedDiscountCouponIds)
        }

        override fun newArray(size: Int): Array<PossibleCoupon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PossibleCoupon> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productOptionId)
        issuedDiscountCouponIds.let {
            parcel.writeInt(it.size)
            it.forEach { parcel.writeInt(it) }
        }
    }
}
