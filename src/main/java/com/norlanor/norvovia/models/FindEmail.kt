/*
 * Holds an email, its creation date and its login type, all of them nullable. It parcels them as a
 * string, a Serializable date and a string, in that order.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class FindEmail (
    val email: String?,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("login_type")
    val loginType: String?
) : Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeSerializable(createdAt)
        parcel.writeString(loginType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FindEmail> {
        override fun createFromParcel(parcel: Parcel): FindEmail {
            return FindEmail(parcel)
        }

        override fun newArray(size: Int): Array<FindEmail?> {
            return arrayOfNulls(size)
        }
    }
}
