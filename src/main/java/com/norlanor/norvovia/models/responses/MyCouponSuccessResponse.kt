/*
 * Holds a list of MyCoupon as JSend data with PaginationMeta, and makes it Parcelable. The list is
 * written as a count and then each coupon back to back. createFromParcel reads the count and then
 * that many coupons, so both sides must keep this layout.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.PaginationMeta

data class MyCouponSuccessResponse(@SerializedName("payload") val payload: ArrayList<MyCoupon> = arrayListOf()) : JSendData<PaginationMeta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // size followed by each coupon, without per-item markers
        parcel.writeInt(payload.size)
        for (coupon in payload) {
            coupon.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCouponSuccessResponse> {
        override fun createFromParcel(parcel: Parcel): MyCouponSuccessResponse {
            var count = parcel.readInt()
            // The count also sizes the list up front. A count of 0 skips the loop and gives an
            // empty list.
            val list = ArrayList<MyCoupon>(count)
            while (count != 0) {
                list.add(MyCoupon.CREATOR.createFromParcel(parcel))
                count--
            }
            return MyCouponSuccessResponse(list)
        }

        override fun newArray(size: Int): Array<MyCouponSuccessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
