/*
 * Response wrapping an optional PrivateSale, whose meta type is the nested Meta with three flags.
 * Meta is Parcelable: each flag is stored as an int, 1 for true and 0 for false, and CREATOR reads
 * the three back in the same order, treating nonzero as true.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PrivateSale

data class PrivateSaleResponse(val payload: PrivateSale?)
    : JSendData<PrivateSaleResponse.Meta>() {

    /**
     * Each flag is read from the snake_case JSON key named in its SerializedName annotation.
     */
    data class Meta(
            @SerializedName("required_verify_phone_number")
            val requiredVerifyPhoneNumber: Boolean = false,
            @SerializedName("already_issued_discount_coupon")
            val alreadyIssuedDiscountCoupon: Boolean = false,
            @SerializedName("is_purchased")
            val isPurchased: Boolean = false)
        : com.norlanor.norvovia.models.Meta(), Parcelable {
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // Argument order must match the write order: phone verification, issued coupon,
                // then purchased.
                return Meta(parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // For flags true, false, true the parcel holds 1, 0, 1.
            parcel.writeInt(if (this.requiredVerifyPhoneNumber) {
                1
            } else {
                0
            })
            parcel.writeInt(if (this.alreadyIssuedDiscountCoupon) {
                1
            } else {
                0
            })
            parcel.writeInt(if (this.isPurchased) {
                1
            } else {
                0
            })
        }
    }
}
