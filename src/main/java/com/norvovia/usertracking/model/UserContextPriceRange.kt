/*
 * Holds an optional minimum and maximum price, each parcelled as a presence flag followed by the
 * value when it is present. The nested creator reads the two fields back in the same order.
 */
package com.norvovia.usertracking.model

import android.os.Parcel
import android.os.Parcelable

data class UserContextPriceRange(
    var min: Int?,
    var max: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The property is copied into a local because a mutable var cannot be smart-cast to Int.
        val min = this.min
        if (min == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(min)
        }
        val max = this.max
        if (max == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(max)
        }
    }

    class PriceRangeCreator : Parcelable.Creator<UserContextPriceRange> {
        override fun createFromParcel(parcel: Parcel): UserContextPriceRange {
            return UserContextPriceRange(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserContextPriceRange?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserContextPriceRange> = PriceRangeCreator()
    }
}
