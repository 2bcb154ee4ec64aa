/*
 * Holds at most one MyCoupon as JSend data with PaginationMeta, and makes it Parcelable.
 * writeToParcel writes an int marker, 1 or 0, ahead of the coupon. createFromParcel reads that
 * marker first, so both sides must keep the same order.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.PaginationMeta

data class MyCouponOnlyOneSuccessResponse(@SerializedName("payload") val payload: MyCoupon? = null) : JSendData<PaginationMeta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence marker followed by the coupon itself
        if (payload != null) {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCouponOnlyOneSuccessResponse> {
        override fun createFromParcel(parcel: Parcel): MyCouponOnlyOneSuccessResponse {
            // A nonzero marker means a coupon follows and is decoded next. Zero gives a null
            // payload, which matches the constructor default.
            return MyCouponOnlyOneSuccessResponse(if (parcel.readInt() != 0) MyCoupon.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<MyCouponOnlyOneSuccessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
