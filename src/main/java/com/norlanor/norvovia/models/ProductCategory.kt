/*
 * Holds one product category that Gson fills from the listed JSON keys, and lets it pass between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, and CREATOR sends unparceling back to that constructor.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 상품 카테고리를 담는 클래스
 */
data class ProductCategory(

	@SerializedName("id")
	val id: Int = 0,

	@SerializedName("product_main_category_name")
	val productMainCategoryName: String = "",

	@SerializedName("name")
	val name: String = "",

	@SerializedName("gender_id")
	val genderId: String = ""
) : Parcelable {

	/**
	 * The read order must match writeToParcel: id first, then the three strings. A null string
	 * read fails the non-null assertion.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(productMainCategoryName)
		parcel.writeString(name)
		parcel.writeString(genderId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductCategory> {
			override fun createFromParcel(parcel: Parcel): ProductCategory {
				return ProductCategory(parcel)
			}

			override fun newArray(size: Int): Array<ProductCategory?> {
				return arrayOfNulls(size)
			}
		}
	}
}
