/*
 * Carries a product option id and its coupon discount value, with the value defaulting to 0. It is
 * parceled as two ints in that order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CalculateDiscountPriceCoupon(
        @SerializedName("product_option_id")
        val productOptionId: Int,
        @SerializedName("value")
        val discountValue: Int = 0
): Parcelable{
    companion object CREATOR: Parcelable.Creator<CalculateDiscountPriceCoupon>{
        override fun createFromParcel(source: Parcel?): CalculateDiscountPriceCoupon {
            // A null source throws because of the !!. The values are read in the order
            // writeToParcel writes them.
            return CalculateDiscountPriceCoupon(source!!.readInt(),source.readInt())
        }

        override fun newArray(size: Int): Array<CalculateDiscountPriceCoupon?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(productOptionId)
            writeInt(discountValue)
        }
    }
}
