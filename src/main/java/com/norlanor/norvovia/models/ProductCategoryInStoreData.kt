/*
 * Wraps the in-store category list found under the categories key as JSendData<Meta>, and parcels
 * it as a length prefix followed by each element's own fields. Only categoryList is written, so
 * fields inherited from JSendData are not parceled here.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductCategoryInStoreData (

	@SerializedName("categories")
	val categoryList: List<ProductCategoryInStore>

) : JSendData<Meta>(), Parcelable {
	constructor(parcel: Parcel) : this(
			mutableListOf<ProductCategoryInStore>().apply {
				// The size comes first. For a size of 3 the range 1..3 reads three elements; a
				// size of 0 gives an empty range and an empty list.
				val size = parcel.readInt()
				for (i in 1..size) add(ProductCategoryInStore.CREATOR.createFromParcel(parcel))
			})

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(categoryList.size)
		categoryList.forEach { it.writeToParcel(parcel, 0) }
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductCategoryInStoreData> {
			override fun createFromParcel(parcel: Parcel): ProductCategoryInStoreData {
				return ProductCategoryInStoreData(parcel)
			}

			override fun newArray(size: Int): Array<ProductCategoryInStoreData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
