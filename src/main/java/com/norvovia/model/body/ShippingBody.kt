/*
 * Shipping details sent as JSON through Gson; each property goes out under its @SerializedName
 * key, so nickName is written as "info_alias".
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class ShippingBody(
    @SerializedName("info_alias")
    val nickName: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("address")
    val address: Address
) {
    /**
     * Written as a nested object under "address", with zipCode sent under the key "zipcode".
     */
    data class Address(
        @SerializedName("main")
        val main: String,
        @SerializedName("detail")
        val detail: String,
        @SerializedName("zipcode")
        val zipCode: String
    )
}
