/*
 * Holds the "payload" list of SaleRankingProduct items, plus a nested Meta with a nullable
 * "updated_at" date that serves as the JSend meta type. The response parcels its list as a count
 * followed by each item in order. Meta parcels its date through Java serialization. Each CREATOR
 * reads back in the same order it was written.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.PaginationMeta
import com.norlanor.norvovia.models.SaleRankingProduct
import java.util.Date

data class SaleRankingProductsWithMetaResponse @JvmOverloads constructor(
        @SerializedName(value = "payload")
        val products: MutableList<SaleRankingProduct> = mutableListOf()
) : JSendData<SaleRankingProductsWithMetaResponse.Meta>(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(products.size)
            products.forEach { it.writeToParcel(this, 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SaleRankingProductsWithMetaResponse> {
        override fun createFromParcel(source: Parcel): SaleRankingProductsWithMetaResponse {
            return SaleRankingProductsWithMetaResponse(
                    MutableList(source.readInt()) { SaleRankingProduct.CREATOR.createFromParcel(source) }
            )
        }

        override fun newArray(size: Int): Array<SaleRankingProductsWithMetaResponse?> {
            return arrayOfNulls(size)
        }
    }


    @Suppress("unused")
    data class Meta(
            @SerializedName(value = "updated_at")
            val updatedAt: Date?
    ) : PaginationMeta(), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Date is Serializable, so the whole value, including a null, goes into the parcel
            // through writeSerializable.
            parcel.run { writeSerializable(updatedAt) }
        }


        companion object CREATOR : Parcelable.Creator<Meta> {
            /**
             * Casting to Date? lets a null updatedAt come back as null, while any non-Date value
             * would throw ClassCastException.
             */
            override fun createFromParcel(source: Parcel): Meta =
                    Meta(source.readSerializable() as Date?)

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
