package com.norvovia.model.entity.purchase

import com.google.gson.annotations.SerializedName

/** The keys the Toss payment SDK is opened with. */
data class TossInfoEntity(
    @SerializedName("client_key") val clientKey: String? = null,
    @SerializedName("customer_key") val customerKey: String? = null
)
