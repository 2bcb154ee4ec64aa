/*
 * Models an event banner read from JSON, with its visibility flag, ordering, image, title and
 * redirect URL, and lets it pass through a Parcel. The parcel constructor and writeToParcel handle
 * the eight fields in one fixed order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventBanner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("gender_id")
    val genderId: String,
    @SerializedName("store_group_id")
    val storeGroupId: String,
    @SerializedName("is_show")
    val isShow: Boolean,
    @SerializedName("ordering")
    val ordering: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("redirect_url")
    val redirectUrl: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and any reordering on either
     * side shifts every later value. Each !! throws if the parcel holds a null string in that
     * position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(genderId)
        parcel.writeString(storeGroupId)
        // isShow is written as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isShow) 1 else 0)
        parcel.writeInt(ordering)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventBanner> {
        override fun createFromParcel(parcel: Parcel): EventBanner {
            return EventBanner(parcel)
        }

        override fun newArray(size: Int): Array<EventBanner?> {
            return arrayOfNulls(size)
        }
    }
}
