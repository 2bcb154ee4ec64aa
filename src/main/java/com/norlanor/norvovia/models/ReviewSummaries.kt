/*
 * A review total count and average satisfaction that can be passed through a Parcel, with the int
 * written before the float.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReviewSummaries(
    @SerializedName("total_count") val totalCount: Int = 0,
    @SerializedName("avg_satisfaction") val avgSatisfaction: Float = 0.0f
) : Parcelable {
    /**
     * Reads the int count and then the float average, matching the write order; a mismatch would
     * misread the bytes.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readFloat()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(totalCount)
        writeFloat(avgSatisfaction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewSummaries> =
            object : Parcelable.Creator<ReviewSummaries> {
                override fun createFromParcel(source: Parcel): ReviewSummaries =
                    ReviewSummaries(source)

                override fun newArray(size: Int): Array<ReviewSummaries?> = arrayOfNulls(size)
            }
    }
}
