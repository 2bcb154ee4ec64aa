/*
 * Carries an order-confirm popup's image URL and product count between Android components as a
 * Parcelable. It can be built directly or from a MainEventPopup.OrderConfirm.Normal. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order: the string first, then the int.
 */
package com.norlanor.norvovia.models.main

import android.os.Parcel
import android.os.Parcelable

import com.norvovia.model.ui.main.MainEventPopup

data class OrderConfirmInductionIntentModel(
        val imageUrl: String,
        val productCount: Int
) : Parcelable {

    constructor(model: MainEventPopup.OrderConfirm.Normal) : this(
            imageUrl = model.imageUrl,
            productCount = model.productCount
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeInt(productCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderConfirmInductionIntentModel> {
            override fun createFromParcel(parcel: Parcel): OrderConfirmInductionIntentModel {
                // The positional arguments follow the write order: readString for imageUrl, then
                // readInt for productCount.
                return OrderConfirmInductionIntentModel(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<OrderConfirmInductionIntentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
