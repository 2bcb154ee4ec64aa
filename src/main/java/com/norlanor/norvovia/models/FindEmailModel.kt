/*
 * Copies the email, creation date and login type from a FindEmailEntity and parcels them. The date
 * is written as a Serializable between the two strings.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.FindEmailEntity
import java.util.Date

data class FindEmailModel(
    val email: String?,
    val createdAt: Date?,
    val loginType: String?
) : Parcelable {

    constructor(entity: FindEmailEntity) : this(
        entity.email,
        entity.createdAt,
        entity.loginType
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        // The date goes through the Serializable path, so null survives the round trip, and
        // createFromParcel casts it back with as Date?.
        parcel.writeSerializable(createdAt)
        parcel.writeString(loginType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FindEmailModel> {
        override fun createFromParcel(parcel: Parcel): FindEmailModel {
            return FindEmailModel(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FindEmailModel?> {
            return arrayOfNulls(size)
        }
    }
}
