/*
 * Holds two review lists that Gson fills from the order_product_reviews and crema_product_reviews
 * keys, plus a nested Meta with a total image count, and lets the object travel through an Android
 * Parcel. The Parcel constructor and writeToParcel share one layout: the size of the first list,
 * each item's own parcel data, then the size of the second list and its items. Items are rebuilt
 * through each element type's CREATOR, so each type must read exactly what its writeToParcel
 * wrote.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderProductReviewsData(
    @SerializedName("order_product_reviews")
    val orderProductReviewsList: List<OrderProductReviews>,
    @SerializedName("crema_product_reviews")
    val externalProductReviewsList: List<ExternalProductReviews>
): JSendData<OrderProductReviewsData.Meta>(), Parcelable {
    /**
     * Reads the two lists in the same order writeToParcel wrote them, and a stored count of 0
     * gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<OrderProductReviews>().apply {
            val size = parcel.readInt()
            (0 until size).forEach { _ ->
                val orderProductReviews =
                    OrderProductReviews.CREATOR.createFromParcel(parcel)
                this.add(orderProductReviews)
            }
        },
        mutableListOf<ExternalProductReviews>().apply {
            val size = parcel.readInt()
            (0 until size).forEach { _ ->
                val externalProductReviews =
                    ExternalProductReviews.CREATOR.createFromParcel(parcel)
                this.add(externalProductReviews)
            }
        }
    ) {
    }

    data class Meta(
        @SerializedName("total_image_count")
        val totalImageCount: Int = 0
    ) : com.norlanor.norvovia.models.Meta(), Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt()
        ) {
        }

        /**
         * A Meta takes up a single int in the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(totalImageCount)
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

    /**
     * Only the two lists are written here, each item with flags 0 rather than the flags passed in,
     * and no field of the JSendData base goes into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(orderProductReviewsList.size)
            orderProductReviewsList.forEach { orderProductReviews ->
                orderProductReviews.writeToParcel(parcel, 0)
            }
            writeInt(externalProductReviewsList.size)
            externalProductReviewsList.forEach { externalProductReviews ->
                externalProductReviews.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderProductReviewsData> {
        override fun createFromParcel(parcel: Parcel): OrderProductReviewsData {
            return OrderProductReviewsData(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductReviewsData?> {
            return arrayOfNulls(size)
        }
    }
}
