/*
 * Wraps the list of review summaries that Gson reads from the reviews_summaries key and carries it
 * through an Android Parcel as a count followed by each summary's own parcel data.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderProductReviewsSummariesData(
    @SerializedName("reviews_summaries")
    val reviewsSummaries: List<OrderProductReviewsSummaryData>
): JSendData<Meta>(), Parcelable {
    /**
     * Reads the count and then that many summaries through OrderProductReviewsSummaryData.CREATOR,
     * in the same order writeToParcel uses, and restores nothing from the JSendData base.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<OrderProductReviewsSummaryData>().apply {
            val size = parcel.readInt()
            (0 until size).forEach { _ ->
                this.add(OrderProductReviewsSummaryData.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Each summary is written with flags 0, not the flags passed in.
            writeInt(reviewsSummaries.size)
            reviewsSummaries.forEach { reviewsSummary ->
                reviewsSummary.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderProductReviewsSummariesData> {
        override fun createFromParcel(parcel: Parcel): OrderProductReviewsSummariesData {
            return OrderProductReviewsSummariesData(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductReviewsSummariesData?> {
            return arrayOfNulls(size)
        }
    }
}
