/*
 * Holds one order, read from JSON through its SerializedName keys, and lets it travel inside an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the four properties in the
 * same order, because a Parcel stores no field names and each read must match its write.
 */
package com.norlanor.norvovia.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Order(
    @field:SerializedName("order_num") val orderNum: String?,
    @field:SerializedName("created_at") val createdAt: Date?,
    @field:SerializedName("shipping_info") val shippingInfo: ShippingInfos?,
    @field:SerializedName("order_products") val orderProducts: List<OrderProducts>
) : Parcelable {
    /**
     * Rebuilds an order by reading back exactly what writeToParcel wrote, so reordering either
     * side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) parcelableCreator<ShippingInfos>().createFromParcel(parcel) else null,
        // The product count is written first, then each product in turn
        parcel.readInt().let { size ->
            ArrayList<OrderProducts>(size).apply {
                repeat(size) {
                    add(parcelableCreator<OrderProducts>().createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNum)
        parcel.writeSerializable(createdAt)
        // A 1 or 0 flag comes before the shipping info so the reader knows whether a nested object
        // follows; for null, only the 0 is written.
        parcel.writeInt(if (shippingInfo != null) 1 else 0)
        shippingInfo?.writeToParcel(parcel, 0)
        parcel.writeInt(orderProducts.size)
        orderProducts.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
