/*
 * Wraps the "products" JSON list, defaulting to an empty mutable list, and parcels it as a count
 * followed by each Product in order; CREATOR reverses this exactly.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.Product

data class ProductsResponse @JvmOverloads constructor(
        @SerializedName(value = "products")
        val products: MutableList<Product> = mutableListOf()
) : JSendData<Meta>(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductsResponse> {
        override fun createFromParcel(parcel: Parcel): ProductsResponse {
            val size = parcel.readInt()
            // Products are rebuilt in the order writeToParcel wrote them, one createFromParcel
            // call per counted item, so a count of zero yields an empty list.
            val product = MutableList(size) { Product.CREATOR.createFromParcel(parcel) }
            return ProductsResponse(product)
        }

        override fun newArray(size: Int): Array<ProductsResponse?> = arrayOfNulls(size)
    }
}
