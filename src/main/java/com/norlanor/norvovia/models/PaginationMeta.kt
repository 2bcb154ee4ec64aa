/*
 * Holds page-based pagination values from JSON, extends Meta and adds Parcelable support. Every
 * field defaults to 0 when it is left out of the constructor call.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class PaginationMeta(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("next_page")
    val nextPage: Int = 0,
    @SerializedName("prev_page")
    val prevPage: Int = 0,
    @SerializedName("total_pages")
    val totalPages: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
) : Meta(), Parcelable {

    /**
     * The fields are written in constructor order. createFromParcel reads them back by position,
     * so changing the order here would swap values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPage)
        parcel.writeInt(nextPage)
        parcel.writeInt(prevPage)
        parcel.writeInt(totalPages)
        parcel.writeInt(totalCount)
    }

    companion object CREATOR : Parcelable.Creator<PaginationMeta> {
        override fun createFromParcel(parcel: Parcel): PaginationMeta {
            // The arguments are positional: currentPage, nextPage, prevPage, totalPages, then
            // totalCount, matching the order in writeToParcel.
            return PaginationMeta(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PaginationMeta?> {
            return arrayOfNulls(size)
        }
    }
}
