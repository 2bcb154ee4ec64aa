package com.norvovia.model.entity.product

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so the class can be built with no arguments. Fields typed with ?
 * are null when absent, which keeps an unset event price or sale flag distinct from zero or false.
 */
data class EventProductEntity(
    @c_2("id")
    val id: Long = 0,

    @c_2("name")
    val name: String = "",

    @c_2("status")
    val status: String = "",

    @c_2("gender")
    val gender: String = "",

    @c_2("price")
    val price: Int = 0,

    @c_2("prev_price")
    val prevPrice: Int = 0,

    @c_2("event_price")
    val evtPrice: Int? = null,

    @c_2("discount_rate")
    val disCountRate: String? = null,

    @c_2("is_on_event_sale")
    val isSale: Boolean? = null,

    @c_2("shipping_speed")
    val shippingSpeed: String? = null,

    @c_2("provider_note")
    val partnerNote: String? = null,

    @c_2("images")
    val imageList: List<String> = emptyList(),

    @c_2("store")
    val store: StoreEntity? = null,

    @c_2("virtual_brand")
    val virtualStoreEntity: VirtualStoreEntity? = null,

    @c_2("event_types")
    val eventType: List<String>? = null,

    @c_2("division1_name")
    val division1: String? = null,

    @c_2("division2_name")
    val division2: String? = null,

    @c_2("product_properties")
    val productProperties: List<TagEntity>? = null,
) {
    data class StoreEntity(
        @c_2("id")
        val id: Long = 0,

        @c_2("name")
        val name: String = "",

        @c_2("message")
        val message: String? = null,

        @c_2("group")
        val group: String? = null,

        @c_2("gender")
        val gender: String? = null,
    )

    /**
     * Same fields as StoreEntity but a separate type, so the two never compare equal.
     */
    data class VirtualStoreEntity(
        @c_2("id")
        val id: Long = 0,

        @c_2("name")
        val name: String = "",

        @c_2("message")
        val message: String? = null,

        @c_2("group")
        val group: String? = null,

        @c_2("gender")
        val gender: String? = null,
    )

    /**
     * Type has no default and must always be supplied.
     */
    data class TagEntity(
        @c_2("type")
        val type: String,

        @c_2("value")
        val value: String? = null
    )
}
