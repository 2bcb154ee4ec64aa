/*
 * Wraps the single status string received from JSON and parcels it as one string. The companion
 * constants name the status values that the code knows. The status itself is not checked against
 * those constants, so any string is kept as received.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CouponStatus(
    @SerializedName("status") val status: String
) : Parcelable {
    companion object {
        const val ISSUABLE = "issuable"
        const val NOT_MEMBER = "not_member"
        const val ALREADY_ISSUED = "already_issued"
        const val NOT_ISSUABLE = "not_issuable"

        @JvmField
        val CREATOR: Parcelable.Creator<CouponStatus> = Creator()
    }

    class Creator : Parcelable.Creator<CouponStatus> {
        override fun createFromParcel(parcel: Parcel): CouponStatus {
            // The !! throws if the string was written or read as null.
            return CouponStatus(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CouponStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }
}
