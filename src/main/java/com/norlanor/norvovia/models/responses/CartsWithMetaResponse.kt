package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.Basket
import com.norlanor.norvovia.models.JSendData

/**
 * Payload wrapper for carts. Only the basket list is written to the parcel, so anything held in
 * JSendData is not carried across a parcel round trip.
 */
data class CartsWithMetaResponse(
    @SerializedName("payload") val cart: MutableList<Basket>
) : JSendData<CartsWithMetaResponse.Meta>(), Parcelable {

    /**
     * Reads the count first, then exactly that many baskets. A count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this( // This constructor maps each of the properties in the
        // data class to the parcel. Make sure you match the order with
        // which we write the data to the parcel.
        MutableList(parcel.readInt()) { Basket.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The size must be written before the items because the reader sizes the list from that int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(cart.size)
            cart.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartsWithMetaResponse> {
        override fun createFromParcel(parcel: Parcel) = CartsWithMetaResponse(parcel)

        override fun newArray(size: Int): Array<CartsWithMetaResponse?> = arrayOfNulls(size)
    }

    /**
     * The "total_pages" and "total_count" fields of the paging meta.
     */
    data class Meta(
        @SerializedName("total_pages") val totalPages: Int,
        @SerializedName("total_count") val totalCount: Int
    ) : com.norlanor.norvovia.models.Meta(), Parcelable {

        /**
         * Both values are ints, so swapping the read order would compile and silently swap pages
         * with count.
         */
        private constructor(parcel: Parcel) : this( // This constructor maps each of the properties in the
            // data class to the parcel. Make sure you match the order with
            // which we write the data to the parcel.
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(totalPages)
                writeInt(totalCount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
