/*
 * Wraps the product category list found under the "product_combination_categories" JSON key and
 * extends JSendData<Meta>. Only that list goes into the parcel.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductCategoriesData (
    @SerializedName("product_combination_categories")
    val productCategories: ArrayList<ProductCategory> = arrayListOf()
) : JSendData<Meta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many categories follow; an empty list
        // writes just 0 and reads back as an empty list.
        parcel.writeInt(productCategories.size)
        productCategories.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ProductCategoriesData> {
        override fun createFromParcel(parcel: Parcel): ProductCategoriesData {
            val count = parcel.readInt()
            // Presized with the count read from the parcel, then filled by one ProductCategory
            // read per iteration.
            val list = ArrayList<ProductCategory>(count)
            repeat(count) {
                list.add(ProductCategory.CREATOR.createFromParcel(parcel))
            }
            return ProductCategoriesData(list)
        }

        override fun newArray(size: Int): Array<ProductCategoriesData?> {
            return arrayOfNulls(size)
        }
    }

}
