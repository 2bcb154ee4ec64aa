/*
 * Holds a product's extra info as rows of strings plus a notice text. It is parceled as a row
 * count, then each row as a string list, then the notice.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

data class ProductExtraInfo (

		var info: List<List<String>> = mutableListOf(),
		var notice: String = ""

) : Parcelable {

	constructor(parcel: Parcel) : this(
			mutableListOf<List<String>>().apply {
				// The count written first says how many string lists follow. For info with two
				// rows, 2 is read and two lists are created before the notice string is read.
				val itemsCount = parcel.readInt()
				for (i in 0 until itemsCount) {
					add(parcel.createStringArrayList()!!)
				}
			},
			parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(info.size)
		info.forEach { parcel.writeStringList(it) }
		parcel.writeString(notice)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ProductExtraInfo> {
			override fun createFromParcel(parcel: Parcel): ProductExtraInfo {
				return ProductExtraInfo(parcel)
			}

			override fun newArray(size: Int): Array<ProductExtraInfo?> {
				return arrayOfNulls(size)
			}
		}
	}
}
