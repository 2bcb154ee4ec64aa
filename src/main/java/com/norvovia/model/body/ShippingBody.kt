package com.norvovia.model.body

import com.google.gson.annotations.SerializedName as c_2

/**
 * message is the only optional field; it defaults to null, so callers may leave it out.
 */
data class ShippingBody(
    @c_2("info_alias")
    val nickName: String,
    @c_2("name")
    val name: String,
    @c_2("phone_number")
    val phoneNumber: String,

    @c_2("message")
    val message: String? = null,

    @c_2("address")
    val address: Address
) {
    data class Address(
        @c_2("main")
        val main: String,
        @c_2("detail")
        val detail: String,
        @c_2("zipcode")
        val zipCode: String
    )
}
