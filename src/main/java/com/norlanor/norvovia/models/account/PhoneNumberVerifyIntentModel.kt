/*
 * Tells the phone-number verification step which sign-up path led to it. That path is either a
 * social sign-up carrying a provider and token, or an email sign-up carrying nothing. Both
 * variants implement Parcelable by hand, so each CREATOR must read in exactly the order its
 * writeToParcel writes.
 */
package com.norlanor.norvovia.models.account

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.body.SignInSocialBody
import com.norvovia.model.enums.LoginType

sealed interface PhoneNumberVerifyIntentModel : Parcelable {

    data class SocialSignUp(val type: LoginType, val socialToken: String) :
        PhoneNumberVerifyIntentModel {

        constructor(body: SignInSocialBody) : this(body.provider, body.socialToken)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The type is stored by name, and on read valueOf throws if that name is not a
            // LoginType constant.
            parcel.writeString(type.name)
            parcel.writeString(socialToken)
        }

        companion object {
            @JvmField final val CREATOR: Parcelable.Creator<SocialSignUp> = object : Parcelable.Creator<SocialSignUp> {
                override fun createFromParcel(parcel: Parcel): SocialSignUp {
                    // Reads the type and then the token, mirroring writeToParcel, and a null
                    // string makes !! throw.
                    return SocialSignUp(
                        type = LoginType.valueOf(parcel.readString()!!),
                        socialToken = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SocialSignUp?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object EmailSignUp : PhoneNumberVerifyIntentModel {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This int carries no data, but createFromParcel reads and discards it, so the write
            // and the read must change together.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailSignUp> {
            override fun createFromParcel(parcel: Parcel): EmailSignUp {
                parcel.readInt()
                // Returns the singleton, so unparcelling never makes a second instance.
                return EmailSignUp
            }

            override fun newArray(size: Int): Array<EmailSignUp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
