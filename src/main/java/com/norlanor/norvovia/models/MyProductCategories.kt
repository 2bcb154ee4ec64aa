/*
 * Holds the payload list of category strings from a JSend-style response and moves only that list
 * through a Parcel; nothing from JSendData is written.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyProductCategories(
	@SerializedName("payload")
	val myProductCategories: List<String> = ArrayList()
): JSendData<Meta>(), Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeStringList(myProductCategories)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<MyProductCategories> {
		override fun createFromParcel(parcel: Parcel): MyProductCategories {
			// The list written is never null, so createStringArrayList returns it in the same
			// order.
			return MyProductCategories(parcel.createStringArrayList()!!)
		}

		override fun newArray(size: Int): Array<MyProductCategories?> {
			return arrayOfNulls(size)
		}
	}
}
