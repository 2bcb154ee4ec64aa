/*
 * Holds a category id and a gender id string, both defaulting to zero or empty. It is parceled as
 * a long followed by a string.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(
    val id:Long = 0L,
    @SerializedName("gender_id") val genderId:String = ""
): Parcelable{

    companion object CREATOR: Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel?): Category {
            // The read order must match writeToParcel: the id first, then the gender id.
            return Category(source!!.readLong(),source.readString())
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(genderId)
        }
    }


}
