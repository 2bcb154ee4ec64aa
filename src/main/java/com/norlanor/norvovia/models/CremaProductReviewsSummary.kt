/*
 * Holds a review count and a score from JSON and parcels them as an int followed by a double,
 * which the parcel constructor reads back in that order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CremaProductReviewsSummary(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("score")
    val score: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeDouble(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Computed on every access and not parcelled: for example, score 4.5 with totalCount 10 gives
     * 45.0.
     */
    val totalScore: Double
        get() = score * totalCount

    companion object CREATOR : Parcelable.Creator<CremaProductReviewsSummary> {
        override fun createFromParcel(parcel: Parcel): CremaProductReviewsSummary {
            return CremaProductReviewsSummary(parcel)
        }

        override fun newArray(size: Int): Array<CremaProductReviewsSummary?> {
            return arrayOfNulls(size)
        }
    }
}
