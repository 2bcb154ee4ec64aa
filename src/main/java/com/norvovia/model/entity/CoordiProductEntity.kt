package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** A product worn in a coordi, as the coordi detail lists it. */
data class CoordiProductEntity(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("prev_price") val prevPrice: Int = 0,
    @SerializedName("event_price") val evtPrice: Int? = null,
    @SerializedName("discount_rate") val disCountRate: String? = null,
    @SerializedName("is_on_event_sale") val isSale: Boolean? = null,
    @SerializedName("shipping_speed") val shippingSpeed: String? = null,
    @SerializedName("images") val imageList: List<String> = listOf(),
    @SerializedName("store_id") val storeId: Long = 0L,
    @SerializedName("store_name") val storeName: String? = null,
    @SerializedName("store_group") val storeGroup: String? = null,
    @SerializedName("virtual_brand_id") val virtualBrandId: Int? = null,
    @SerializedName("virtual_brand_name") val virtualBrandName: String? = null,
    @SerializedName("category") val category: ProductV3Entity.CategoryEntity? = null,
    @SerializedName("product_properties") val productProperties: List<ProductV3Entity.TagEntity>? = null
)
