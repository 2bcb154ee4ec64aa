/*
 * Gson response that holds one UserableInfo under userable_info and is made Parcelable by handing
 * all parcel work to that object's format.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserableInfoData(
    @SerializedName("userable_info")
    val userableInfo: UserableInfo
) : JSendData<Meta>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the wrapped UserableInfo goes into the parcel, and flags are passed as 0.
        userableInfo.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserableInfoData> {
        override fun newArray(size: Int): Array<UserableInfoData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): UserableInfoData {
            // Reads the same layout back through UserableInfo's creator, so both sides stay in
            // step.
            return UserableInfoData(UserableInfo.CREATOR.createFromParcel(parcel))
        }

    }

}
