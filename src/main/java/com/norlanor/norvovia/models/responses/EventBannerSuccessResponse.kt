package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta

/**
 * The default empty list lets an instance be built in code with no banners. Only the list is
 * parcelled.
 */
data class EventBannerSuccessResponse(
    @SerializedName("payload") val payload: MutableList<EventBanner> = mutableListOf()
) : JSendData<PaginationMeta>(), Parcelable {

    private constructor(parcel: Parcel) : this( // This constructor maps each of the properties in the
        // data class to the parcel. Make sure you match the order with
        // which we write the data to the parcel.
        MutableList(parcel.readInt()) { EventBanner.CREATOR.createFromParcel(parcel) }
    )

    /**
     * A count of 0 writes no banners, and the reader then returns an empty list.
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

    companion object CREATOR : Parcelable.Creator<EventBannerSuccessResponse> {
        override fun createFromParcel(parcel: Parcel) = EventBannerSuccessResponse(parcel)

        override fun newArray(size: Int): Array<EventBannerSuccessResponse?> = arrayOfNulls(size)
    }
}
