/*
 * Pairs a "payload" product list with a nested Meta that carries max_price and total_price as this
 * response's JSend meta type. Each class parcels its own fields: the response writes the product
 * count and then each Product, while Meta writes maxPrice as a long and then totalPrice as an int.
 * Each CREATOR must read in that same order and with those same types.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta
import com.norlanor.norvovia.models.Product

data class ProductsWithMetaResponse @JvmOverloads constructor(
        @SerializedName(value = "payload")
        val products: MutableList<Product> = mutableListOf()
) : JSendData<ProductsWithMetaResponse.Meta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductsWithMetaResponse> {
        override fun createFromParcel(parcel: Parcel): ProductsWithMetaResponse {
            val size = parcel.readInt()
            val products = MutableList(size) { Product.CREATOR.createFromParcel(parcel) }
            return ProductsWithMetaResponse(products)
        }

        override fun newArray(size: Int): Array<ProductsWithMetaResponse?> = arrayOfNulls(size)
    }

    @Suppress("unused")
    data class Meta(
            @SerializedName(value = "max_price")
            val maxPrice: Long,
            @SerializedName(value = "total_price")
            val totalPrice: Int
    ) : PaginationMeta(), Parcelable {
        /**
         * The long goes in before the int; swapping this order without also swapping the reads
         * would misread both values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(maxPrice)
            parcel.writeInt(totalPrice)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Meta> {
            /**
             * Arguments are evaluated left to right, so readLong fills maxPrice and readInt fills
             * totalPrice, matching the write order.
             */
            override fun createFromParcel(parcel: Parcel) = Meta(parcel.readLong(), parcel.readInt())

            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }
    }
}
