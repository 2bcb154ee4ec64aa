/*
 * Gson fills name, bank_name and account_num from JSON; any missing key leaves an empty string.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class AcntCertEntity(
    @SerializedName("name")
    var name: String = ""
    , @SerializedName("bank_name")
    var bankName: String = ""
    , @SerializedName("account_num")
    var accountNum: String = ""
)
