package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta

/**
 * Only the coupon list is parcelled. Pagination meta from JSendData is not written.
 */
data class CouponSuccessResponse(
    @SerializedName("payload") val payload: MutableList<Coupon>
) : JSendData<PaginationMeta>(), Parcelable {

    private constructor(parcel: Parcel) : this( // This constructor maps each of the properties in the
        // data class to the parcel. Make sure you match the order with
        // which we write the data to the parcel.
        MutableList(parcel.readInt()) { Coupon.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The size comes first, then each coupon with flags 0. The private constructor reads them back
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(payload.size)
            payload.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponSuccessResponse> {
        override fun createFromParcel(parcel: Parcel) = CouponSuccessResponse(parcel)

        override fun newArray(size: Int): Array<CouponSuccessResponse?> = arrayOfNulls(size)
    }
}
