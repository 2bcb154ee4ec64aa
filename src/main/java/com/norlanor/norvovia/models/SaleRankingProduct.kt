/*
 * A ranked product entry with its rank, its rank change, the Product and a sale flag. The Product
 * is written inline into the same Parcel between the ints and the flag, so reads must follow the
 * exact write order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SaleRankingProduct(
    val rank: Int = 0,
    @SerializedName("change_rank") val changeRank: Int = 0,
    val product: Product,
    var isSaleUntilToday: Boolean = false
) : Parcelable {
    /**
     * Product.CREATOR reads the product data directly from the current parcel position, with no
     * null marker, so it must sit between the two rank ints and the flag.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        Product.CREATOR.createFromParcel(source),
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(rank)
        writeInt(changeRank)
        product.writeToParcel(this, 0)
        // The Boolean is stored as an int: 1 for true and 0 for false. The constructor turns any
        // nonzero value back into true.
        writeInt((if (isSaleUntilToday) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleRankingProduct> =
            object : Parcelable.Creator<SaleRankingProduct> {
                override fun createFromParcel(source: Parcel): SaleRankingProduct =
                    SaleRankingProduct(source)

                override fun newArray(size: Int): Array<SaleRankingProduct?> = arrayOfNulls(size)
            }
    }
}
