/*
 * Wraps one product review under the order_product_review JSON key, extends JSendData with Meta,
 * and passes through a Parcel by handing the work to the review's own parceling.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderProductReviewData(
    @field:SerializedName("order_product_review") val orderProductReview: OrderProductReviews
) : JSendData<Meta>(), Parcelable {
    constructor(parcel: Parcel) : this(OrderProductReviews.CREATOR.createFromParcel(parcel))

    /**
     * Only the review is written, so nothing else on this object survives a Parcel round trip; the
     * constructor reads it back with the review's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        orderProductReview.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderProductReviewData> {
        override fun createFromParcel(parcel: Parcel): OrderProductReviewData {
            return OrderProductReviewData(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductReviewData?> {
            return arrayOfNulls(size)
        }
    }
}
