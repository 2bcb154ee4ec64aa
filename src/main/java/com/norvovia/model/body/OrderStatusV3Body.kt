package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

/** Moves an ordered product from one status to the next (with a claim's reason, account, pick-up). */
data class OrderStatusV3Body(
    @SerializedName("before_status") val beforeStatus: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("refund_account") val refundAccount: RefundAccount? = null,
    @SerializedName("pick_up_address") val pickUpAddress: PickUpAddress? = null
) {
    data class RefundAccount(
        @SerializedName("bank") val bank: String?,
        @SerializedName("account") val account: String?,
        @SerializedName("holder") val holder: String?
    )

    data class PickUpAddress(
        @SerializedName("main") val main: String,
        @SerializedName("detail") val detail: String?,
        @SerializedName("zipcode") val zipCode: String
    ) {
        companion object {
            /** Null unless both the main address and the zip code are given. */
            fun create(main: String?, detail: String?, zipCode: String?): PickUpAddress? =
                if (main.isNullOrEmpty() || zipCode.isNullOrEmpty()) null
                else PickUpAddress(main, detail, zipCode)
        }
    }
}
