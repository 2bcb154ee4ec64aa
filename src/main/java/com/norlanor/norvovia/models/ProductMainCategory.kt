/*
 * Gson fills this product category model from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel writes its three strings in a fixed order, and CREATOR must read them
 * back in that same order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductMainCategory(@SerializedName("name") val name: String = "",
                               @SerializedName("image_url") val imageUrl: String = "",
                               @SerializedName("gender_id") val genderId: String = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMainCategory> = object : Parcelable.Creator<ProductMainCategory> {
            override fun createFromParcel(parcel: Parcel): ProductMainCategory {
                // The !! on each read holds because writeToParcel only ever writes the three
                // non-null properties: name, then imageUrl, then genderId.
                return ProductMainCategory(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductMainCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(genderId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
