/*
 * Carries a list addition id with an optional title and point value between Android components
 * through a hand-written Parcelable. writeToParcel and ParcelCreator must use the same field
 * order.
 */
package com.norvovia.presentation.models.contents

import android.os.Parcel
import android.os.Parcelable

data class ContentMoreIntentModel(
    val listAdditionId: String,
    val title: String?,
    val pointValue: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(listAdditionId)
            writeString(title)
            writeString(pointValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentMoreIntentModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContentMoreIntentModel> {
        override fun createFromParcel(`in`: Parcel): ContentMoreIntentModel {
            // Fields are read back in the order they were written. listAdditionId is asserted
            // non-null because writeToParcel always writes that non-null property.
            return ContentMoreIntentModel(
                listAdditionId = `in`.readString()!!,
                title =  `in`.readString(),
                pointValue = `in`.readString(),
            )
        }

        override fun newArray(size: Int): Array<ContentMoreIntentModel?> {
            return arrayOfNulls(size)
        }
    }
}
