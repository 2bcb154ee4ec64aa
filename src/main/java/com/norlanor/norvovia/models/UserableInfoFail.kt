/*
 * Parcels a set of five string lists read by Gson (height, weight, sizes, gender_id and age), each
 * defaulting to empty. Writing stores each list as its size followed by its strings. The Parcel
 * constructor reads them back in the same order, so the writer and the constructor must change
 * together.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserableInfoFail(
    @SerializedName("height")
    val height: ArrayList<String> = arrayListOf(),
    @SerializedName("weight")
    val weight: ArrayList<String> = arrayListOf(),
    @SerializedName("sizes")
    val sizes: ArrayList<String> = arrayListOf(),
    @SerializedName("gender_id")
    val genderId: ArrayList<String> = arrayListOf(),
    @SerializedName("age")
    val age: ArrayList<String> = arrayListOf()
) : Parcelable {
    /**
     * Each block reads the count once, when the range is built, and then reads that many strings,
     * so an empty list costs a single zero count.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<String>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readString())
            }
        },
        arrayListOf<String>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readString())
            }
        },
        arrayListOf<String>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readString())
            }
        },
        arrayListOf<String>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readString())
            }
        },
        arrayListOf<String>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readString())
            }
        }
    )

    /**
     * The block order must mirror the constructor, or one list would be loaded into another.
     * Example: height ["170"] with the rest empty writes 1, "170", 0, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height.size)
        height.forEach {
            parcel.writeString(it)
        }

        parcel.writeInt(weight.size)
        weight.forEach {
            parcel.writeString(it)
        }

        parcel.writeInt(sizes.size)
        sizes.forEach {
            parcel.writeString(it)
        }

        parcel.writeInt(genderId.size)
        genderId.forEach {
            parcel.writeString(it)
        }

        parcel.writeInt(age.size)
        age.forEach {
            parcel.writeString(it)
        }
    }

    /**
     * Returns 0 because only ints and strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserableInfoFail> {
        override fun createFromParcel(parcel: Parcel): UserableInfoFail {
            return UserableInfoFail(parcel)
        }

        override fun newArray(size: Int): Array<UserableInfoFail?> {
            return arrayOfNulls(size)
        }
    }
}
