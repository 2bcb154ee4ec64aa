/*
 * Describes one notice, with its title, the address of its HTML page and whether it shows as a
 * popup, and copies it through a Parcel in a fixed field order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notice(
	val id: Int = 0,
	val title: String = "",
	@SerializedName("html_url")
	val htmlUrl: String = "",
	@SerializedName("is_popup")
	val isPopup: Boolean = false
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(title)
		parcel.writeString(htmlUrl)
		// isPopup is stored as 1 or 0; createFromParcel maps any nonzero int back to true.
		parcel.writeInt(if (isPopup) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Notice> {
		override fun createFromParcel(parcel: Parcel): Notice {
			return Notice(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<Notice?> {
			return arrayOfNulls(size)
		}
	}
}
