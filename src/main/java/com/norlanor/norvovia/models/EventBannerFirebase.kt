/*
 * Holds a banner entry with a type, a key, a value and a map of string pairs, and writes it to a
 * Parcel by hand. The map goes in as its size followed by each key and value in turn, and the
 * constructor rebuilds it from that layout.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

data class EventBannerFirebase(
    val type: String,
    val key: String,
    val value: String,
    val values: Map<String, String>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            val map = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                val k = parcel.readString()!!
                val v = parcel.readString()!!
                map[k] = v
            }
            map
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(key)
        parcel.writeString(value)
        // The count goes first so the reader knows how many key and value pairs to read.
        parcel.writeInt(values.size)
        values.forEach { (k, v) ->
            parcel.writeString(k)
            parcel.writeString(v)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventBannerFirebase> {
        override fun createFromParcel(parcel: Parcel): EventBannerFirebase {
            return EventBannerFirebase(parcel)
        }

        override fun newArray(size: Int): Array<EventBannerFirebase?> {
            return arrayOfNulls(size)
        }
    }
}
