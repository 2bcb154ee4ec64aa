/*
 * Holds a payment outcome mapped from JSON through Gson field names and carries it between Android
 * components as a Parcelable. It holds a title, a success flag, three lists of string lists for
 * payment, price and user details, a flat total price list and an original price. writeToParcel
 * and the Parcel constructor share one fixed order: title, the success flag, paymentInfo,
 * priceInfo, userInfo, totalPrice, then originalPrice. Each nullable list is preceded by a 1 or 0
 * presence flag, so null and empty lists stay distinct after a round trip. Only these seven
 * constructor properties go into the parcel.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayResult(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("is_success")
        val isSuccess: Boolean = true,
        @SerializedName("payment_info")
        val paymentInfo: ArrayList<ArrayList<String>>? = null,
        @SerializedName("price_info")
        val priceInfo: ArrayList<ArrayList<String>>? = null,
        // 주문자
        @SerializedName("user_info")
        val userInfo: ArrayList<ArrayList<String>>? = null,
        // 최종 결제금액
        @SerializedName("total_price")
        val totalPrice: ArrayList<String>? = null,
        @SerializedName("original_price")
        val originalPrice: String? = null
) : JSendData<Meta>(), Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, so an extra or missing count or flag
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) {
                arrayListOf<ArrayList<String>>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(arrayListOf<String>().apply {
                            var size2 = parcel.readInt()
                            repeat(size2) {
                                add(parcel.readString())
                            }
                        })
                    }
                }
            } else null,
            if (parcel.readInt() != 0) {
                arrayListOf<ArrayList<String>>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(arrayListOf<String>().apply {
                            var size2 = parcel.readInt()
                            repeat(size2) {
                                add(parcel.readString())
                            }
                        })
                    }
                }
            } else null,
            if (parcel.readInt() != 0) {
                arrayListOf<ArrayList<String>>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(arrayListOf<String>().apply {
                            var size2 = parcel.readInt()
                            repeat(size2) {
                                add(parcel.readString())
                            }
                        })
                    }
                }
            } else null,
            if (parcel.readInt() != 0) {
                arrayListOf<String>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readString())
                    }
                }
            } else null,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The success flag is stored as 1 or 0, and the constructor treats any nonzero value as
        // true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        // A null list writes only 0, while an empty list writes 1 and then a size of 0, which
        // keeps null and empty apart.
        if (paymentInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(paymentInfo.size)
            for (item in paymentInfo) {
                parcel.writeInt(item.size)
                for (subItem in item) {
                    parcel.writeString(subItem)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (priceInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(priceInfo.size)
            for (item in priceInfo) {
                parcel.writeInt(item.size)
                for (subItem in item) {
                    parcel.writeString(subItem)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (userInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(userInfo.size)
            for (item in userInfo) {
                parcel.writeInt(item.size)
                for (subItem in item) {
                    parcel.writeString(subItem)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        // totalPrice is written without inner sizes, which matches the flat read in the
        // constructor.
        if (totalPrice != null) {
            parcel.writeInt(1)
            parcel.writeInt(totalPrice.size)
            for (t in totalPrice) {
                parcel.writeString(t)
            }
        } else {
            parcel.writeInt(0)
        }
        // originalPrice is written last and directly, since writeString accepts null and
        // readString returns it.
        parcel.writeString(originalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayResult> {
        override fun createFromParcel(parcel: Parcel): PayResult {
            return PayResult(parcel)
        }

        override fun newArray(size: Int): Array<PayResult?> {
            return arrayOfNulls(size)
        }
    }
}
