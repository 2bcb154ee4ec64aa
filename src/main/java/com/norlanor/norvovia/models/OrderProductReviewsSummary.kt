/*
 * Holds a review summary parsed by Gson: a total count, a satisfaction value, and three optional
 * tables of string rows for size, color and shipping. The best...ValueList methods each pick the
 * row whose second entry sorts highest, and totalSatisfaction scales satisfaction by the count.
 * The Parcel constructor and writeToParcel must stay in step on one layout: count, satisfaction,
 * then for each table a presence flag and, when the flag is set, the nested row data.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderProductReviewsSummary(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("satisfaction")
    val satisfaction: Double,
    @SerializedName("size")
    var size: ArrayList<ArrayList<String>>?,
    @SerializedName("color")
    var color: ArrayList<ArrayList<String>>?,
    @SerializedName("shipping")
    var shipping: ArrayList<ArrayList<String>>?
) : Parcelable {
    // Each list is preceded by a presence flag; a zero flag means the list was null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        if (parcel.readInt() != 0) {
            // The outer count is the number of rows, and each row is then its own count followed
            // by that many strings.
            val size = parcel.readInt()
            ArrayList<ArrayList<String>>(size).apply {
                (0 until size).forEach { _ ->
                    val sizeOfInside = parcel.readInt()
                    val arrayListInside = ArrayList<String?>(sizeOfInside)
                    (0 until sizeOfInside).forEach { _ ->
                        arrayListInside.add(parcel.readString())
                    }
                    // The cast is unchecked because of generic erasure, so a null string read from
                    // the parcel stays in the row despite the non-null element type.
                    @Suppress("UNCHECKED_CAST")
                    add(arrayListInside as ArrayList<String>)
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            // Color is read with the same layout as size above.
            val size = parcel.readInt()
            ArrayList<ArrayList<String>>(size).apply {
                (0 until size).forEach { _ ->
                    val sizeOfInside = parcel.readInt()
                    val arrayListInside = ArrayList<String?>(sizeOfInside)
                    (0 until sizeOfInside).forEach { _ ->
                        arrayListInside.add(parcel.readString())
                    }
                    @Suppress("UNCHECKED_CAST")
                    add(arrayListInside as ArrayList<String>)
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            // Shipping is read last because writeToParcel writes it last.
            val size = parcel.readInt()
            ArrayList<ArrayList<String>>(size).apply {
                (0 until size).forEach { _ ->
                    val sizeOfInside = parcel.readInt()
                    val arrayListInside = ArrayList<String?>(sizeOfInside)
                    (0 until sizeOfInside).forEach { _ ->
                        arrayListInside.add(parcel.readString())
                    }
                    @Suppress("UNCHECKED_CAST")
                    add(arrayListInside as ArrayList<String>)
                }
            }
        } else null
    )

    /**
     * Rows are compared by their second entry as a String, so the order is lexicographic, not
     * numeric: "9" ranks above "10". A row with fewer than two entries throws
     * IndexOutOfBoundsException, and a null or empty table gives null.
     */
    fun bestSizeValueList(): ArrayList<String>? {
        return size?.maxByOrNull { it[1] }
    }

    /**
     * Applies the same comparison rule as bestSizeValueList to the color table.
     */
    fun bestColorValueList(): ArrayList<String>? {
        return color?.maxByOrNull { it[1] }
    }

    /**
     * Applies the same comparison rule as bestSizeValueList to the shipping table.
     */
    fun bestShippingValueList(): ArrayList<String>? {
        return shipping?.maxByOrNull { it[1] }
    }

    /**
     * For example, a satisfaction of 4.5 with a totalCount of 10 gives 45.0.
     */
    val totalSatisfaction: Double
        get() = satisfaction * totalCount

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This local helper writes a table as its row count, then each row's length followed by
        // its strings, which is the exact order the constructor reads.
        fun ArrayList<ArrayList<String>>.resolveBySize() {
            val size = this.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                val arrayList = this[i]
                val sizeOfInside = arrayList.size
                parcel.writeInt(sizeOfInside)
                for (j in 0 until sizeOfInside) {
                    parcel.writeString(arrayList[j])
                }
            }
        }
        parcel.apply {
            writeInt(totalCount)
            writeDouble(satisfaction)
            // A flag of 1 marks a present table and 0 a null one, and the flag must come before
            // the table data because the constructor reads it first.
            val sizeNotNull = size != null
            if (sizeNotNull) {
                parcel.writeInt(1)
                size!!.resolveBySize()
            } else {
                parcel.writeInt(0)
            }
            val colorNotNull = color != null
            if (colorNotNull) {
                parcel.writeInt(1)
                color!!.resolveBySize()
            } else {
                parcel.writeInt(0)
            }
            val shippingNotNull = shipping != null
            if (shippingNotNull) {
                parcel.writeInt(1)
                shipping!!.resolveBySize()
            } else {
                parcel.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderProductReviewsSummary> {
        override fun createFromParcel(parcel: Parcel): OrderProductReviewsSummary {
            return OrderProductReviewsSummary(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductReviewsSummary?> {
            return arrayOfNulls(size)
        }
    }
}
