package com.norlanor.norvovia.models.responses

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta

/**
 * The list comes from the JSON key "coordinations", not "payload". Only this list is written to
 * the parcel.
 */
data class CoordiResponse(
    @SerializedName("coordinations") val coordi: MutableList<Coordi>
) : JSendData<PaginationMeta>(), Parcelable {

    private constructor(parcel: Parcel) : this( // This constructor maps each of the properties in the
        // data class to the parcel. Make sure you match the order with
        // which we write the data to the parcel.
        MutableList(parcel.readInt()) { parcelableCreator<Coordi>().createFromParcel(parcel) }
    )

    /**
     * The size goes first so the reader can build a list of exactly that many items. An empty list
     * writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(coordi.size)
            coordi.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoordiResponse> {
        override fun createFromParcel(parcel: Parcel) = CoordiResponse(parcel)

        override fun newArray(size: Int): Array<CoordiResponse?> = arrayOfNulls(size)
    }
}
