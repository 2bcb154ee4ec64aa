/*
 * Gson model of an ordered product's shipping recipient: name, phone, optional message and a
 * nested address that can be joined into one line.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

data class OrderProductShippingInfoV3Entity(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("phone_number")
    val phoneNumber: String = "",

    @SerializedName("address")
    val address: AddressEntity? = null,

    @SerializedName("message")
    val message: String? = null

) {
    data class AddressEntity(
        @SerializedName("main")
        val main: String = "",

        @SerializedName("detail")
        val detail: String = "",

        @SerializedName("zipcode")
        val zipCode: String = ""
    ) {
        /**
         * Joins main and detail with one space, so "12 Road" and "Apt 3" give "12 Road Apt 3"; an
         * empty detail leaves a trailing space.
         */
        fun getFullAddress(): String {
            return main?.let {
                detail?.let {
                    "$main $detail"
                } ?: ""
            } ?: ""
        }
    }
}
