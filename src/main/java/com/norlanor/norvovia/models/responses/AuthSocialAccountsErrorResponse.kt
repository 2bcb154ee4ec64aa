/*
 * Models the error body of a social-account auth response for Gson, with an email and a
 * phone-verification flag, plus a typed meta object that can travel through a Parcel. The meta
 * parcels its one flag as a single int, so writeToParcel and CREATOR must change together.
 */
package com.norlanor.norvovia.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.models.JSendData

data class AuthSocialAccountsErrorResponse(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("verified_phone_number")
        val verifiedPhoneNumber: Boolean = false
) : JSendData<AuthSocialAccountsErrorResponse.Meta>() {

    data class Meta(
            @SerializedName("is_already_registered")
            val isAlreadyRegistered: Boolean = false
    ) : com.norlanor.norvovia.models.Meta(), Parcelable {

        /**
         * Encodes the flag as 1 or 0, and createFromParcel treats any nonzero int as true, so the
         * value survives the round trip.
         */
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
