/*
 * Holds a list of recommended products and carries Android Parcel support for that list and for a
 * nested Meta with a title and a header value. The response extends JSendData typed with its own
 * Meta, and Meta extends the models package's Meta class. writeToParcel writes only the products
 * list: first its size, then each product's own parcel data. The Parcel constructor reads the data
 * back in that same order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecommendProductsWithMetaResponse(
    @SerializedName("products") val products: ArrayList<Product> = arrayListOf()
) :
    JSendData<RecommendProductsWithMetaResponse.Meta>(), Parcelable {

    // Reads the product count followed by each product written without a null marker
    constructor(source: Parcel) : this(
        source.readInt().let { size ->
            ArrayList<Product>(size).apply {
                repeat(size) { add(Product.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so that the constructor knows how many records follow; for example,
        // two products give the int 2 and then two product records.
        dest.writeInt(products.size)
        for (product in products) {
            // Each product is written straight in, with no null marker, so this must stay matched
            // to the Product.CREATOR call in the constructor.
            product.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendProductsWithMetaResponse> =
            object : Parcelable.Creator<RecommendProductsWithMetaResponse> {
                override fun createFromParcel(source: Parcel): RecommendProductsWithMetaResponse =
                    RecommendProductsWithMetaResponse(source)

                override fun newArray(size: Int): Array<RecommendProductsWithMetaResponse?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Meta's defaults of empty strings let it be built with no arguments.
     */
    data class Meta(
        @SerializedName("title") val title: String = "",
        @SerializedName("header_value") val headerValue: String = ""
    ) : com.norlanor.norvovia.models.Meta(), Parcelable {
        /**
         * Reads title and then headerValue, in the order writeToParcel writes them. The non-null
         * assertion throws if the parcel holds a null string.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(headerValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(source: Parcel): Meta = Meta(source)
                override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
            }
        }
    }
}
