/*
 * Request body for password changes; Gson writes snake_case keys and Parcelable lets Android
 * components pass it along.
 */
package com.norlanor.norvovia.models.requests

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to null, so a body can carry any subset.
 */
@Parcelize
data class PasswordBody(
        @SerializedName("password")
         val password: String? = null,

        @SerializedName("password_confirmation")
         val passwordConfirmation: String? = null,

        @SerializedName("current_password")
         val currentPassword: String? = null
) : Parcelable
