/*
 * Gson-mapped id and email with the shipping infos list from shipping_infos.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class RecentShippingInfo(
    val id: Int,
    val email: String,
    @SerializedName("shipping_infos")
    val shippingInfos: List<ShippingInfos>
)
