/*
 * Wraps the main product categories found under product_main_categories as JSendData<Meta>, and
 * parcels them as a count followed by each category. Only the list is written to the parcel.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 메인 상품 카테고리와 이를 감싼 JSend 객체
 */
data class ProductMainCategoriesData (

	@SerializedName("product_main_categories")
	val productMainCategories: ArrayList<ProductMainCategory> = ArrayList()

) : JSendData<Meta>(), Parcelable {

	constructor(parcel: Parcel) : this(
			mutableListOf<ProductMainCategory>().apply {
				// For a count of 2, the range 1..2 reads two categories in the order writeToParcel
				// wrote them; a count of 0 gives an empty list.
				val size = parcel.readInt()
				for (i in 1..size) add(ProductMainCategory.CREATOR.createFromParcel(parcel))
			} as ArrayList<ProductMainCategory>)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(productMainCategories.size)
		productMainCategories.forEach { it.writeToParcel(parcel, 0) }
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		const val TYPE_PRODUCT = "product"

		const val TYPE_PHOTO_FEED = "photo_feed"

		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductMainCategoriesData> {
			override fun createFromParcel(parcel: Parcel): ProductMainCategoriesData {
				return ProductMainCategoriesData(parcel)
			}

			override fun newArray(size: Int): Array<ProductMainCategoriesData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
