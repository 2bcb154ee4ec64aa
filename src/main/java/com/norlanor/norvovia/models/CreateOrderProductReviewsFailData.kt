/*
 * Holds the two failure payloads of a create-order-product-reviews response, one for the reviews
 * and one for the userable info, each defaulting to an empty instance when not supplied. It
 * parcels itself by asking each part to write itself in turn.
 */
package com.norlanor.norvovia.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderProductReviewsFailData(
    @SerializedName("order_product_reviews")
    val orderProductReviewsFail: CreateOrderProductReviewsFail = CreateOrderProductReviewsFail(),
    @SerializedName("userable_info")
    val userableInfoFail: UserableInfoFail = UserableInfoFail()
) : JSendData<Meta>(), Parcelable {
    /**
     * Reads the reviews part before the userable part, the same order writeToParcel writes them,
     * so the two sides must change together.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<CreateOrderProductReviewsFail>().createFromParcel(parcel),
        UserableInfoFail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        orderProductReviewsFail.writeToParcel(parcel, 0)
        userableInfoFail.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateOrderProductReviewsFailData> {
        override fun createFromParcel(parcel: Parcel): CreateOrderProductReviewsFailData {
            return CreateOrderProductReviewsFailData(parcel)
        }

        override fun newArray(size: Int): Array<CreateOrderProductReviewsFailData?> {
            return arrayOfNulls(size)
        }
    }
}
