/*
 * Success body of the second social-account auth call: a Member payload plus a meta flag that
 * marks an existing registration. The meta parcels the flag as a single int, and CREATOR reads it
 * back with any nonzero value meaning true.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData
import com.norlanor.norvovia.models.Member

data class AuthSocialAccountsV2SuccessResponse(
        val payload: Member
) : JSendData<AuthSocialAccountsV2SuccessResponse.Meta>() {

    /**
     * This nested Meta is a separate type, so editing its fields here leaves the error response's
     * Meta unchanged.
     */
    data class Meta(
            @SerializedName("is_already_registered")
            val isAlreadyRegistered: Boolean = false
    ) : com.norlanor.norvovia.models.Meta(), Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isAlreadyRegistered) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(source: Parcel): Meta =
                        Meta(source.readInt() != 0)

                override fun newArray(size: Int): Array<Meta?> =
                        arrayOfNulls(size)
            }
        }
    }
}
