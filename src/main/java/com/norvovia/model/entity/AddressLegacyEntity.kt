package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** An address in the legacy order endpoints. */
data class AddressLegacyEntity(
    @SerializedName("main") val main: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("zipcode") val zipCode: String? = null
)
