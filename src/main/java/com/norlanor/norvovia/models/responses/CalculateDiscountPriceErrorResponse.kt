/*
 * Error body of the discount calculation, holding only the coupon id from the JSON key
 * issued_discount_coupon_id. It parcels that id as a single int, and CREATOR builds a new instance
 * from it, so the round trip gives back the same id.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

class CalculateDiscountPriceErrorResponse(
        @SerializedName("issued_discount_coupon_id")
        val issuedDiscountCouponId: Int = 0
) : JSendData<Meta>(), Parcelable {

    /**
     * Returns 0 because only an int is written and no file descriptors are involved.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(issuedDiscountCouponId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalculateDiscountPriceErrorResponse> = object : Parcelable.Creator<CalculateDiscountPriceErrorResponse> {
            override fun createFromParcel(source: Parcel): CalculateDiscountPriceErrorResponse =
                    CalculateDiscountPriceErrorResponse(source.readInt())

            override fun newArray(size: Int): Array<CalculateDiscountPriceErrorResponse?> =
                    arrayOfNulls(size)
        }
    }
}
