package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.CouponStatus
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class CheckCouponStatusSuccessResponse(
    @SerializedName("payload") val payload: Map<String, CouponStatus>
) : JSendData<Meta>(), Parcelable {

    /**
     * Entries come back in the order they were written, and LinkedHashMap keeps that order. The
     * key is never null because it was written from a Map<String, ...> key.
     */
    private constructor(parcel: Parcel) : this( // This constructor maps each of the properties in the
        // data class to the parcel. Make sure you match the order with
        // which we write the data to the parcel.
        parcel.readInt().let { size ->
            LinkedHashMap<String, CouponStatus>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, CouponStatus.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Writes the size, then key and value pairs in turn. This must mirror the reader exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(payload.size)
            payload.forEach {
                writeString(it.key)
                it.value.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckCouponStatusSuccessResponse> {
        override fun createFromParcel(parcel: Parcel) = CheckCouponStatusSuccessResponse(parcel)

        override fun newArray(size: Int): Array<CheckCouponStatusSuccessResponse?> =
            arrayOfNulls(size)
    }
}
