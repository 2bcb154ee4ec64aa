/*
 * Parcels one set of optional filter choices. Strings are written directly, while the nullable
 * Boolean and the nested price range each get a leading 0/1 presence int. The nested creator reads
 * everything back in the same sequence.
 */
package com.norvovia.usertracking.model

import android.os.Parcel
import android.os.Parcelable

data class UserContextFilterOptions(
    val category: String? = null,
    val storeGroup: String? = null,
    val isLikeStore: Boolean? = null,
    val shippingStatus: String? = null,
    val priceRange: UserContextPriceRange? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeString(storeGroup)
        // The Boolean takes two ints, presence then value: true writes 1,1, false writes 1,0, and
        // null writes only 0.
        if (isLikeStore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isLikeStore) 1 else 0)
        }
        out.writeString(shippingStatus)
        if (priceRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The range writes its own fields inline right after the flag, so the reader must hand
            // the parcel to the range creator at this point.
            priceRange.writeToParcel(out, flags)
        }
    }

    class FilterOptionsCreator : Parcelable.Creator<UserContextFilterOptions> {
        override fun createFromParcel(parcel: Parcel): UserContextFilterOptions {
            return UserContextFilterOptions(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserContextPriceRange.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserContextFilterOptions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserContextFilterOptions> = FilterOptionsCreator()
    }
}
