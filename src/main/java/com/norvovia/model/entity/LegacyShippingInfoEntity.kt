/*
 * Holds a shipping contact's name, phone, address and message; JSON uses phone_number for
 * phoneNumber, and absent keys keep these defaults.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class LegacyShippingInfoEntity(
    @SerializedName("name")
    val name: String? = "",

    @SerializedName("phone_number")
    val phoneNumber: String? = "",

    @SerializedName("address")
    val address: AddressLegacyEntity? = AddressLegacyEntity(),

    @SerializedName("message")
    val message: String = ""
)
