/*
 * Parcelable, Gson-mapped special price entry that ties a Store to a title, an id and three image
 * strings for main, detail and mobile use, all declared non-null.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpecialPrices(
        @SerializedName("store") val store: Store,
        @SerializedName("main_image") val mainImage: String,
        @SerializedName("detail_image") val detailImage: String,
        @SerializedName("mobile_image") val mobileImage: String,
        @SerializedName("title") val title: String,
        @SerializedName("id") val id: Int
): Parcelable
