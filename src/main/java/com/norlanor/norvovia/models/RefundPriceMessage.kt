/*
 * A refund price and an order point, both ints, with Parcel support that writes and reads them in
 * the same order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundPriceMessage(
    var price: Int,
    @SerializedName("order_point") var orderPoint: Int
) : Parcelable {
    /**
     * Reads price and then orderPoint, matching writeToParcel; swapping the order would swap the
     * values.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(price)
        writeInt(orderPoint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundPriceMessage> =
            object : Parcelable.Creator<RefundPriceMessage> {
                override fun createFromParcel(source: Parcel): RefundPriceMessage =
                    RefundPriceMessage(source)

                override fun newArray(size: Int): Array<RefundPriceMessage?> =
                    arrayOfNulls(size)
            }
    }
}
