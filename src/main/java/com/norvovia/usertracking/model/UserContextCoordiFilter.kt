/*
 * Carries four optional filter lists (styles, tpo, price ranges, categories) through an Android
 * Parcel. writeToParcel writes them in a fixed order, and the nested creator, exposed as CREATOR,
 * reads them back in that same order.
 */
package com.norvovia.usertracking.model

import android.os.Parcel
import android.os.Parcelable

data class UserContextCoordiFilter(
    val styleList: List<String>?,
    val tpoList: List<String>?,
    val priceList: List<UserContextPriceRange>?,
    val categoryList: List<String>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(styleList)
        out.writeStringList(tpoList)
        // A 0 flag marks a null price list. A 1 flag is followed by the count, so an empty list
        // writes 1 then 0 and reads back as an empty list, not null.
        if (priceList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(priceList.size)
            priceList.forEach { it.writeToParcel(out, flags) }
        }
        out.writeStringList(categoryList)
    }

    class CoordiFilterCreator : Parcelable.Creator<UserContextCoordiFilter> {
        /**
         * Arguments are evaluated left to right, matching the write order exactly; reordering
         * either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): UserContextCoordiFilter {
            return UserContextCoordiFilter(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserContextPriceRange>(size)
                    for (i in 0 until size) {
                        // Each range reads its own flag and value ints from the shared parcel
                        // position, in list order.
                        list.add(UserContextPriceRange.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<UserContextCoordiFilter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserContextCoordiFilter> = CoordiFilterCreator()
    }
}
