/*
 * A Parcelable wrapper for the list of bank names that Gson reads from the iamport key.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Banks(
    @SerializedName("iamport")
    val iamportBankList: List<String>
) : Parcelable
