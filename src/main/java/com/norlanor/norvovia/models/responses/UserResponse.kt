/*
 * Parcelable JSend payload holding one User. It parcels by delegating to User's own writeToParcel
 * and User.CREATOR. Only the user is written, so state held by the JSendData base does not travel
 * through the parcel.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Meta
import com.norlanor.norvovia.models.User

data class UserResponse(@SerializedName("user") val user: User = User()): JSendData<Meta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the user back in the same layout that writeToParcel used. The result is a fresh
     * UserResponse with default base state.
     */
    companion object CREATOR : Parcelable.Creator<UserResponse> {
        override fun createFromParcel(parcel: Parcel): UserResponse {
            return UserResponse(User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
