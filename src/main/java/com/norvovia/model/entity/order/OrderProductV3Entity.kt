/*
 * Gson model of one product within an order, carrying its id, name, status, prices, shipping
 * speed, images, store, category, virtual brand and member closet id.
 */
package com.norvovia.model.entity.order

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.VirtualStoreEntity
import com.google.gson.annotations.SerializedName

/**
 * Only images must be passed when constructing; the event price, sale flag and discount rate are
 * nullable, and the discount rate is kept as text rather than a number.
 */
data class OrderProductV3Entity(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("price")
    val price: Int = 0,

    @SerializedName("prev_price")
    val prevPrice: Int = 0,

    @SerializedName("event_price")
    val evtPrice: Int? = null,

    @SerializedName("discount_rate")
    val disCountRate: String? = null,

    @SerializedName("is_on_event_sale")
    val isSale: Boolean? = null,

    @SerializedName("shipping_speed")
    val shippingSpeed: String? = null,

    @SerializedName("virtual_brand")
    val virtualStoreEntity: VirtualStoreEntity? = null,

    @SerializedName("images")
    val images: OrderProductImageV3Entity,

    @SerializedName("store")
    val store: OrderProductStoreV3Entity? = null,

    @SerializedName("category")
    val category: ProductV3Entity.CategoryEntity? = null,

    @SerializedName("member_closet_id")
    val memberClosetId: Long? = null

)
