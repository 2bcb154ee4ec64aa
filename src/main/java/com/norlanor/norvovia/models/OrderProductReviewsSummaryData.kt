/*
 * Holds two review summaries from JSON, one for order reviews and one for external reviews, and
 * derives combined figures from them. Each derived property adds the two totals and divides by the
 * two counts added together. The results are a rounded rating, a rescaled fraction, a display
 * string and a total count. The pair is parceled as two nested summaries whose order must match on
 * write and read.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

import com.google.gson.annotations.SerializedName

data class OrderProductReviewsSummaryData(
    @SerializedName("order_product_reviews_summary")
    val orderProductReviewsSummary: OrderProductReviewsSummary,
    @SerializedName("crema_product_reviews_summary")
    val cremaProductReviewsSummary: CremaProductReviewsSummary
) : Parcelable {

    val fiveStarSatisfaction: Float
        get() {
            // The value is formatted with Locale.US, so the separator is always '.', then parsed
            // back, which rounds it to one decimal. A string that fails to parse gives 0. For
            // example, totals 9 and 3 over counts 2 and 1 give 12 / 3 = 4.0.
            return String.format(Locale.US, "%.1f", (orderProductReviewsSummary.totalSatisfaction + cremaProductReviewsSummary.totalScore) / (orderProductReviewsSummary.totalCount + cremaProductReviewsSummary.totalCount).toFloat())
                .toFloatOrNull() ?: 0F
        }

    val oneStarSatisfaction: Float
        get() {
            val averageSatisfaction = (orderProductReviewsSummary.totalSatisfaction + cremaProductReviewsSummary.totalScore) / (orderProductReviewsSummary.totalCount + cremaProductReviewsSummary.totalCount).toFloat()

            // When both counts are zero, 0 / 0f is NaN, and that case falls back to 0 here.
            if(averageSatisfaction.isNaN() || averageSatisfaction <= 0f){
                return 0f
            }
            // Maps the average linearly so that 1 gives 0 and 5 gives 0.8. For example, an average
            // of 4.0 gives (8 - 2) / 10 = 0.6.
            return ((((((averageSatisfaction * 2) - 2) / 10)))).toFloat()
        }

    /**
     * Same average as fiveStarSatisfaction, kept as the one-decimal string.
     */
    val orderProductReviewAndExternalReviewSatisfactionValue: String
        get() {
            // There is no Locale argument, so the decimal separator follows the device's default
            // locale.
            return String.format("%.1f", (orderProductReviewsSummary.totalSatisfaction + cremaProductReviewsSummary.totalScore) / (orderProductReviewsSummary.totalCount + cremaProductReviewsSummary.totalCount).toFloat())
        }

    val reviewTotalCount: Int
        get() {
            return orderProductReviewsSummary.totalCount + cremaProductReviewsSummary.totalCount
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the order summary first and then the external one, so this order
        // must stay the same on both sides.
        orderProductReviewsSummary.writeToParcel(parcel, 0)
        cremaProductReviewsSummary.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderProductReviewsSummaryData> {
            override fun createFromParcel(parcel: Parcel): OrderProductReviewsSummaryData {
                return OrderProductReviewsSummaryData(
                    orderProductReviewsSummary = OrderProductReviewsSummary.CREATOR.createFromParcel(parcel),
                    cremaProductReviewsSummary = CremaProductReviewsSummary.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OrderProductReviewsSummaryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
