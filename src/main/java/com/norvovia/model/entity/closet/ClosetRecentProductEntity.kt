package com.norvovia.model.entity.closet

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.entity.VirtualStoreEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * 최근 본 상품
 */
data class ClosetRecentProductEntity (
    @c_2("id") val id: Long = 0,
    @c_2("name") val name: String = "",
    @c_2("status") val status: String = "",
    @c_2("gender") val gender: String = "",
    @c_2("price") val price: Int = 0,
    @c_2("prev_price") val prevPrice: Int = 0,
    @c_2("event_price") val evtPrice: Int? = null,
    @c_2("discount_rate") val disCountRate: String? = null,
    @c_2("is_on_event_sale") val isSale: Boolean? = null,
    @c_2("shipping_speed") val shippingSpeed: String? = null,
    @c_2("provider_note") val partnerNote: String? = null,
    @c_2("images") val imageList: List<String> = listOf(),
    @c_2("store") val store: StoreV3Entity? = null,
    @c_2("virtual_brand") val virtualStoreEntity: VirtualStoreEntity? = null,
    @c_2("total_stock_count") val totalStockCount: Int = 0,
    @c_2("coupon_discounted_price") val couponDiscountedPrice: Int = 0,
    @c_2("coupon_price") val couponPrice: Int = 0,
    @c_2("category") val category: ProductV3Entity.CategoryEntity? = null,
    @c_2("recommend_model") val recommendModel: String? = null,
    @c_2("coordinations") val coordiList: List<CoordiV3Entity> = listOf(),
    @c_2("division1_name") val division1: String? = null,
    @c_2("division2_name") val division2: String? = null
)
