/*
 * Holds a product's main and detail image strings and parcels them as two string lists, main
 * first.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 상품 이미지를 담는 클래스
 */
data class ProductImages (

		// 메인 이미지들
		var main: List<String> = ArrayList(),

		// 상세 사진들
		var detail: List<String> = ArrayList()

) : Parcelable {
	/**
	 * Reads main and then detail, matching writeToParcel; swapping either side would exchange the
	 * two lists. A null list read fails the non-null assertion.
	 */
	constructor(parcel: Parcel) : this(
			parcel.createStringArrayList()!!,
			parcel.createStringArrayList()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeStringList(main)
		parcel.writeStringList(detail)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductImages> {
			override fun createFromParcel(parcel: Parcel): ProductImages {
				return ProductImages(parcel)
			}

			override fun newArray(size: Int): Array<ProductImages?> {
				return arrayOfNulls(size)
			}
		}
	}
}
