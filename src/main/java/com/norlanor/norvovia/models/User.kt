/*
 * Parcelable user with an int id and an optional gender id, also read by Gson. writeToParcel and
 * createFromParcel must keep the same order: id as an int, then genderId as a string.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id : Int = 0,
    @SerializedName("gender_id")
    var genderId : String?= null) : Parcelable{


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(genderId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User>{
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): User {
            // A null genderId comes back as null, because a Parcel string write records null
            // itself.
            return User(parcel.readInt(), parcel.readString())
        }

    }
}
