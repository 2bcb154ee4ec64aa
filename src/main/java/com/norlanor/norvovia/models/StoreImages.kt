/*
 * Parcelable wrapper around the list of strings that Gson reads from the main_list key.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StoreImages(
        @SerializedName("main_list") val mainList: List<String>
) : Parcelable
