/*
 * Carries an order status change as JSON: the previous and new status, a reason, a message, an
 * optional refund account and an optional pick-up address. It can also be passed through an
 * Android Parcel. Writing puts the four strings in field order, then each nested object behind an
 * int flag. The Parcel constructor reads in that same order, so the write and read sides must
 * change together. RefundAccount is parcelled the same way as three strings.
 */
package com.norlanor.norvovia.models.requests

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.Address

data class OrderStatusBody(
    @SerializedName("before_status") val beforeStatus: String?,
    val status: String?,
    val reason: String?,
    val message: String?,
    @SerializedName("refund_account") val refundAccount: RefundAccount?,
    @SerializedName("pick_up_address") val pickUpAddress: Address?
) : Parcelable {

    // Nullable parcelables are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // Any nonzero flag counts as present, which matches the 1 that writeToParcel writes
            // for a non-null refund account.
            if (it != 0) {
                RefundAccount.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
        },
        parcel.readInt().let {
            if (it != 0) {
                // Address gets its creator through kotlinx.parcelize, so reading follows whatever
                // layout Address's own writeToParcel produces.
                parcelableCreator<Address>().createFromParcel(parcel)
            } else {
                null
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beforeStatus)
        parcel.writeString(status)
        parcel.writeString(reason)
        parcel.writeString(message)
        if (refundAccount != null) {
            parcel.writeInt(1)
            // The nested write always gets flags 0, whatever flags this call received.
            refundAccount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (pickUpAddress != null) {
            parcel.writeInt(1)
            pickUpAddress.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * No file descriptors are held, so the content bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class RefundAccount(
        val bank: String?,
        val account: String?,
        val name: String?
    ) : Parcelable {
        // True when only the bank is set and account and name are still blank
        fun isEmpty(): Boolean {
            return !bank.isNullOrEmpty() && account.isNullOrEmpty() && name.isNullOrEmpty()
        }

        /**
         * Reads bank, account and name in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bank)
            parcel.writeString(account)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RefundAccount> {
            override fun createFromParcel(parcel: Parcel): RefundAccount {
                return RefundAccount(parcel)
            }

            override fun newArray(size: Int): Array<RefundAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling; newArray returns an
     * array whose slots all start null.
     */
    companion object CREATOR : Parcelable.Creator<OrderStatusBody> {
        override fun createFromParcel(parcel: Parcel): OrderStatusBody {
            return OrderStatusBody(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatusBody?> {
            return arrayOfNulls(size)
        }
    }
}
