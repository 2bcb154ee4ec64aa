/*
 * Result of a points check, read from JSON and able to pass through a Parcel; only status must be
 * given, and the other values take their defaults when the constructor omits them.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderPointsValid(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("consumed_point") val consumedPoint: Int = 0,
    @field:SerializedName("is_max_point") val isMaxPoint: Boolean = false
) : Parcelable {
    /**
     * Reads the four values in the order writeToParcel wrote them; status is asserted non-null
     * because writeToParcel never writes null for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(message)
        dest.writeInt(consumedPoint)
        // The flag is stored as an int: true writes 1, and the reader turns any nonzero value back
        // into true.
        dest.writeInt(if (isMaxPoint) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPointsValid> {
        override fun createFromParcel(parcel: Parcel): OrderPointsValid {
            return OrderPointsValid(parcel)
        }

        override fun newArray(size: Int): Array<OrderPointsValid?> {
            return arrayOfNulls(size)
        }
    }
}
