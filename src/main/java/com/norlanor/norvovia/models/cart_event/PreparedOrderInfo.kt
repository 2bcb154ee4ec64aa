/*
 * Holds a payload list read by Gson, where each entry pairs a nullable issued discount coupon id
 * with a nullable list of option ids, and parcels it. The outer writer stores the entry count and
 * then writes each entry inline. The Parcel constructor reads that count and rebuilds that many
 * entries from the same Parcel, so each entry must read exactly what it wrote.
 */
package com.norlanor.norvovia.models.cart_event

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta

data class PreparedOrderInfo(
    @SerializedName("payload")
    val payload: ArrayList<PreparedOrderCouponInfo> = arrayListOf()
) : JSendData<Meta>(), Parcelable {
    data class PreparedOrderCouponInfo(
        @SerializedName("issued_discount_coupon_id")
        val issuedDiscountCouponId: Int? = 0,
        @SerializedName("option_ids")
        val optionIds: ArrayList<Int>? = arrayListOf()
    ) : Parcelable {
        /**
         * Each nullable field comes after a presence int: nonzero means a value follows, and 0
         * means null with nothing after it. The Kotlin defaults (0 and an empty list) are not
         * applied here, so a written null comes back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.run {
                if (readInt() != 0) {
                    readInt()
                } else {
                    null
                }
            },
            parcel.run {
                if (readInt() != 0) {
                    arrayListOf<Int>().apply {
                        for (i in 0 until readInt()) {
                            add(readInt())
                        }
                    }
                } else {
                    null
                }
            }
        )

        /**
         * Example: coupon 5 with options [3, 7] writes 1, 5, 1, 2, 3, 7, and a null coupon with an
         * empty list writes 0, 1, 0. The flag, the count and the values must stay in the order the
         * constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                if (issuedDiscountCouponId != null) {
                    writeInt(1)
                    writeInt(issuedDiscountCouponId!!)
                } else {
                    writeInt(0)
                }

                if (optionIds != null) {
                    writeInt(1)
                    writeInt(optionIds!!.size)
                    optionIds!!.forEach {
                        writeInt(it)
                    }
                } else {
                    writeInt(0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PreparedOrderCouponInfo> {
            override fun createFromParcel(parcel: Parcel): PreparedOrderCouponInfo {
                return PreparedOrderCouponInfo(parcel)
            }

            override fun newArray(size: Int): Array<PreparedOrderCouponInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The count is read once before the loop, and each entry reads its own fields from the current
     * Parcel position, so entries are restored in the order they were written.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<PreparedOrderCouponInfo>().apply {
            for (i in 0 until parcel.readInt()) {
                add(PreparedOrderCouponInfo(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(payload.size)
        payload.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreparedOrderInfo> {
        override fun createFromParcel(parcel: Parcel): PreparedOrderInfo {
            return PreparedOrderInfo(parcel)
        }

        override fun newArray(size: Int): Array<PreparedOrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
