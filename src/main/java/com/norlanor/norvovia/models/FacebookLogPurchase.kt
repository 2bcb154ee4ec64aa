/*
 * Holds the item ids and quantities of one purchase as a parcelable list. The parcel stores the
 * list size first, then each Content's long id and int quantity. The constructor reads these back
 * in that same order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

data class FacebookLogPurchase(var contentList: ArrayList<Content> = ArrayList()):Parcelable {


    /**
     * The size read first sets both the list's initial capacity and how many Content records are
     * read; a size of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                ArrayList<Content>(size).also { list ->
                    repeat(size) { list.add(Content.CREATOR.createFromParcel(parcel)) }
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The size goes first so the reader knows how many records follow. No null flag is
            // written, because contentList is non-null.
            writeInt(contentList.size)
            contentList.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacebookLogPurchase> {
        override fun createFromParcel(parcel: Parcel): FacebookLogPurchase {
            return FacebookLogPurchase(parcel)
        }

        override fun newArray(size: Int): Array<FacebookLogPurchase?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each entry parcels as its id and then its quantity, with no length prefix of its own.
     */
    data class Content(var id: Long, var quantity: Int) :Parcelable{
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeLong(id)
                writeInt(quantity)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

}
