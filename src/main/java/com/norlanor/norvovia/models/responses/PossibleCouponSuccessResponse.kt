/*
 * Holds PossibleCoupon items from the JSON "payload" key and is Parcelable, written as a count
 * followed by each coupon in order.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.PossibleCoupon

data class PossibleCouponSuccessResponse(@SerializedName("payload")
                                         val payload: List<PossibleCoupon>)
    : JSendData<Meta>(), Parcelable {
    companion object CREATOR : Parcelable.Creator<PossibleCouponSuccessResponse> {
        override fun createFromParcel(parcel: Parcel): PossibleCouponSuccessResponse {
            // Reads the count first, then builds that many coupons from consecutive parcel data; a
            // count of 2 consumes two coupon records.
            val couponList = MutableList(parcel.readInt(), { _ -> PossibleCoupon.CREATOR.createFromParcel(parcel) })
            return PossibleCouponSuccessResponse(couponList)
        }

        override fun newArray(size: Int): Array<PossibleCouponSuccessResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size goes first so createFromParcel knows how many coupons to read; any change here must
        // be mirrored there.
        parcel.writeInt(payload.size)
        payload.forEach { coupon ->
            coupon.writeToParcel(parcel, 0)
        }
    }
}
