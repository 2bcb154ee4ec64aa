package com.norvovia.model.entity.closet

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.StoreV3Entity
import com.norvovia.model.entity.VirtualStoreEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity

import com.google.gson.annotations.SerializedName

/**
 * 최근 본 상품
 */
data class ClosetRecentProductEntity (
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("prev_price") val prevPrice: Int = 0,
    @SerializedName("event_price") val evtPrice: Int? = null,
    @SerializedName("discount_rate") val disCountRate: String? = null,
    @SerializedName("is_on_event_sale") val isSale: Boolean? = null,
    @SerializedName("shipping_speed") val shippingSpeed: String? = null,
    @SerializedName("provider_note") val partnerNote: String? = null,
    @SerializedName("images") val imageList: List<String> = listOf(),
    @SerializedName("store") val store: StoreV3Entity? = null,
    @SerializedName("virtual_brand") val virtualStoreEntity: VirtualStoreEntity? = null,
    @SerializedName("total_stock_count") val totalStockCount: Int = 0,
    @SerializedName("coupon_discounted_price") val couponDiscountedPrice: Int = 0,
    @SerializedName("coupon_price") val couponPrice: Int = 0,
    @SerializedName("category") val category: ProductV3Entity.CategoryEntity? = null,
    @SerializedName("recommend_model") val recommendModel: String? = null,
    @SerializedName("coordinations") val coordiList: List<CoordiV3Entity> = listOf(),
    @SerializedName("division1_name") val division1: String? = null,
    @SerializedName("division2_name") val division2: String? = null
)
