/*
 * A Parcelable postal address that Gson reads from the main, detail and zipcode keys; each field
 * is nullable and starts empty.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Address(
    @SerializedName("main")
    var main: String? = "",
    @SerializedName("detail")
    var detail: String? = "",
    @SerializedName("zipcode")
    var zipCode: String? = ""
): Parcelable {
    /**
     * Joins main and detail with a space and ignores zipCode. If either part is null, the result
     * is empty rather than a partial address.
     */
    val fullAddress
        get() = if (main !=null && detail != null) {
            "$main $detail"
        } else ""
}
