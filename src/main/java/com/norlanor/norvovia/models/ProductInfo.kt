/*
 * Combines a product id with its extra info, images and category, and parcels them by handing each
 * nested object to its own writeToParcel and CREATOR. The nested objects write into the same
 * parcel one after another, so the read order must equal the write order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 상품 정보를 담는 클래스
 */
data class ProductInfo(

		val id: Long,

		@SerializedName("extra_info")
		val extraInfo: ProductExtraInfo,

		// 상품 이미지 모음
		val images: ProductImages,

		// 상품 카테고리
		val category: Category
	) : Parcelable {

	/**
	 * Each nested CREATOR reads only its own fields, which leaves the parcel positioned at the
	 * start of the next object.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readLong(),
			ProductExtraInfo.CREATOR.createFromParcel(parcel),
			ProductImages.CREATOR.createFromParcel(parcel),
			Category.CREATOR.createFromParcel(parcel))

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		extraInfo.writeToParcel(parcel, 0)
		images.writeToParcel(parcel, 0)
		category.writeToParcel(parcel, 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductInfo> {
			override fun createFromParcel(parcel: Parcel): ProductInfo {
				return ProductInfo(parcel)
			}

			override fun newArray(size: Int): Array<ProductInfo?> {
				return arrayOfNulls(size)
			}
		}
	}
}
