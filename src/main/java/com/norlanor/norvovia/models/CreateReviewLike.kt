/*
 * Wraps the id of a created review like, read from the JSON key "id" and parcelled as a single
 * long.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateReviewLike(
    @SerializedName("id")
    val id: Long
) : Parcelable {
    /**
     * Must read exactly what writeToParcel writes, one long, or unparcelling misreads.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateReviewLike> {
        override fun createFromParcel(parcel: Parcel): CreateReviewLike {
            return CreateReviewLike(parcel)
        }

        override fun newArray(size: Int): Array<CreateReviewLike?> {
            return arrayOfNulls(size)
        }
    }
}
