package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName
import com.norvovia.model.entity.StoreV3Entity

/** The store of an ordered product. */
data class OrderProductStoreV3Entity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("logo_image")
    val logoImage: String? = null,
    @SerializedName("refund_info")
    val refundInfo: StoreV3Entity.RefundInfoEntity? = null
)
