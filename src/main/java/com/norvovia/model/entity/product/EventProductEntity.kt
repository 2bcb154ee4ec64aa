/*
 * Describes an event product as Gson reads it from JSON, with nested types for its store, virtual
 * brand and property tags. Each field is tied to its JSON key by @SerializedName, so renaming a
 * Kotlin property leaves the wire format unchanged, while editing a key string changes it.
 */
package com.norvovia.model.entity.product

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson can
 * leave absent keys at these defaults. Prices are whole Int values, while discount_rate arrives as
 * a String.
 */
data class EventProductEntity(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("status")
    val status: String = "",

    @SerializedName("gender")
    val gender: String = "",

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

    @SerializedName("provider_note")
    val partnerNote: String? = null,

    @SerializedName("images")
    val imageList: List<String> = emptyList(),

    @SerializedName("store")
    val store: StoreEntity? = null,

    @SerializedName("virtual_brand")
    val virtualStoreEntity: VirtualStoreEntity? = null,

    @SerializedName("event_types")
    val eventType: List<String>? = null,

    @SerializedName("division1_name")
    val division1: String? = null,

    @SerializedName("division2_name")
    val division2: String? = null,

    @SerializedName("product_properties")
    val productProperties: List<TagEntity>? = null,
) {
    /**
     * Bound to the "store" key; it has the same fields as VirtualStoreEntity but stays a separate
     * type.
     */
    data class StoreEntity(
        @SerializedName("id")
        val id: Long = 0,

        @SerializedName("name")
        val name: String = "",

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("group")
        val group: String? = null,

        @SerializedName("gender")
        val gender: String? = null,
    )

    /**
     * Bound to the "virtual_brand" key rather than "store".
     */
    data class VirtualStoreEntity(
        @SerializedName("id")
        val id: Long = 0,

        @SerializedName("name")
        val name: String = "",

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("group")
        val group: String? = null,

        @SerializedName("gender")
        val gender: String? = null,
    )

    /**
     * Unlike the other types, type has no default, so Kotlin generates no no-argument constructor
     * for this class.
     */
    data class TagEntity(
        @SerializedName("type")
        val type: String,

        @SerializedName("value")
        val value: String? = null
    )
}
