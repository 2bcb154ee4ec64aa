package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only message is non-nullable; the others may be null despite non-null defaults.
 */
data class LegacyShippingInfoEntity(
    @c_2("name")
    val name: String? = "",

    @c_2("phone_number")
    val phoneNumber: String? = "",

    @c_2("address")
    val address: AddressLegacyEntity? = AddressLegacyEntity(),

    @c_2("message")
    val message: String = ""
)
