/*
 * A Parcelable account holder record that Gson maps from the name, bank_name and account_num keys,
 * each of which defaults to empty.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AcntCert(
    @SerializedName("name")
    var ownerName: String = "",
    @SerializedName("bank_name")
    var bankName: String = "",
    @SerializedName("account_num")
    var accountNo: String = ""
) : Parcelable
