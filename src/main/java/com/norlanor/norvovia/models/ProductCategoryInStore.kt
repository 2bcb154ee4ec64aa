/*
 * Holds a category name and its count, parceled as a string followed by an int; the Parcel
 * constructor and writeToParcel must keep that order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductCategoryInStore(

	@SerializedName("name")
	val name: String,

	@SerializedName("count")
	val count: Int = 0

) : Parcelable {

	/**
	 * Called by CREATOR, and by ProductCategoryInStoreData when it unparcels each list element in
	 * turn.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readInt())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeInt(count)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductCategoryInStore> {
			override fun createFromParcel(parcel: Parcel): ProductCategoryInStore {
				return ProductCategoryInStore(parcel)
			}

			override fun newArray(size: Int): Array<ProductCategoryInStore?> {
				return arrayOfNulls(size)
			}
		}
	}
}
