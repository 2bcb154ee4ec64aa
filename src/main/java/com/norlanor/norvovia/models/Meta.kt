/*
 * Wraps an optional notice string and moves it through an Android Parcel as one string.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable

open class Meta(val notice: String? = null) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(notice)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<Meta> {
		override fun createFromParcel(parcel: Parcel): Meta {
			// Reads back the single string that writeToParcel wrote, so a null notice stays null.
			return Meta(parcel.readString())
		}

		override fun newArray(size: Int): Array<Meta?> {
			return arrayOfNulls(size)
		}
	}
}
