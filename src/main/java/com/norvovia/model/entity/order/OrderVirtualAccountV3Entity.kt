package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** The bank account a virtual-account order is paid into. */
data class OrderVirtualAccountV3Entity(
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("account_num")
    val accountNum: String? = null
) {
    /** What the copy button puts on the clipboard. */
    val copyAccount: String
        get() = listOfNotNull(bankName, accountNum).joinToString(" ")
}
