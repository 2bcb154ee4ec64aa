/*
 * Holds a product detail response mapped from JSON by Gson, with nested types for images, options
 * and expected points. Derived flags and strings are worked out in getters from the constructor
 * properties and kept in their backing fields, so assigning null to one makes the next read
 * compute it again. The option helpers reshape optionInfo into fresh maps on every call, keyed
 * either by option index or by joined positions, and return empty maps when optionInfo is null.
 */
package com.norvovia.model.entity

import com.norvovia.model.enums.StoreGroupEnum
import java.util.concurrent.ConcurrentHashMap
import com.google.gson.annotations.SerializedName

/**
 * Only constructor properties take part in the generated equals, hashCode and copy, so the cached
 * var fields below are left out of equality and are not carried into copies.
 */
data class ProductDetailEntity(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("price") val price: Int,
    @SerializedName("prev_price") val prevPrice: Int,
    @SerializedName("event_price") val eventPrice: Int? = null,
    @SerializedName("discount_rate") val discountRate: String? = null,
    @SerializedName("is_on_event_sale") val isOnEventSale: Boolean = false,
    @SerializedName("shipping_speed") val shippingSpeed: String? = null,
    @SerializedName("provider_note") val providerNote: String? = null,
    @SerializedName("images") val images: ImagesEntity? = null,
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("html") val html: String? = null,
    @SerializedName("option_info") val optionInfo: OptionInfoEntity? = null,
    @SerializedName("store") val store: StoreV3Entity,
    @SerializedName("virtual_brand") val virtualStoreEntity: VirtualStoreEntity? = null,
    @SerializedName("display_info") val displayInfo: List<List<String>> = arrayListOf(),
    @SerializedName("division1_name") val division1Name: String? = null,
    @SerializedName("division2_name") val division2Name: String? = null,
    @SerializedName("expected_point_range") val pointRange: PointInfoEntity,
    @SerializedName("enable_product_closet") val enableProductCloset: Boolean = false
) {
    // Derived values below are computed on first read and cached until set.
    var discountRateStr: String? = null
        get() {
            return field ?: run {
                // Only a trailing percent sign is stripped, so "15%" becomes "15", and a null rate
                // gives "0".
                field = try {
                    (discountRate ?: "0").removeSuffix("%")
                } catch (e: NumberFormatException) {
                    "0"
                }
                field
            }
        }

    var imageMainThumb: String? = null
        get() {
            return field ?: run {
                // Yields an empty string, not null, when images is null or the main list is empty.
                field = images?.main?.getOrNull(0).orEmpty()
                field
            }
        }

    var likeCount: Int? = null
        get() {
            return field ?: run {
                // Read from the required store property, so it never needs a null check on store.
                field = store.likedCount
                field
            }
        }

    var isDiscount: Boolean? = null
        get() {
            return field ?: run {
                // False for null, empty or exactly "0%"; any other text, such as "0.0%", counts as
                // a discount.
                field = !discountRate.isNullOrEmpty() && discountRate != "0%"
                field
            }
        }

    var isVirtualBrand: Boolean? = null
        get() {
            return field ?: run {
                // True whenever the virtual_brand object was present, whatever its contents.
                field = virtualStoreEntity != null
                field
            }
        }

    var isParallelStore: Boolean? = null
        get() {
            return field ?: run {
                field = store.groupEnum == StoreGroupEnum.PARALLEL
                field
            }
        }

    /**
     * Empty when optionInfo is null, which also makes both map builders below return empty maps.
     */
    fun getOptionNames(): List<String> {
        return optionInfo?.names.orEmpty()
    }

    /**
     * Pairs each name with the contents list at the same index. For example, names
     * ["Color","Size"] with contents [["Red","Blue"],["S"]] gives {0:{Color:[Red,Blue]},
     * 1:{Size:[S]}}.
     */
    fun getOptionsWithOrganizedData(): ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>> {
        val organizedData =
            ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>>()
        val optionList = getOptionNames()
        (optionList.indices).forEach { index ->
            val optionMap = ConcurrentHashMap<String, List<String>>()
            val optionName = optionList[index]
            val optionContents = optionInfo?.contents
            // A null contents list gives an empty detail list for that name.
            val optionDetails = optionContents?.get(index).orEmpty()
            optionMap[optionName] = optionDetails
            organizedData[index] = optionMap
        }
        return organizedData
    }

    /**
     * Each key is the item's positions joined with no separator, so positions ["0","2"] give the
     * key "02".
     */
    fun getOptionAdditionalInfoHashMap(): ConcurrentHashMap<String, OptionInfoEntity.OptionDataEntity> {
        val resultHashMap = ConcurrentHashMap<String, OptionInfoEntity.OptionDataEntity>()
        val optionItems = optionInfo?.optionItems.orEmpty()
        (optionItems.indices).forEach { index ->
            val optionItem = optionItems[index]
            var key = ""
            optionItem.positions.forEach { position ->
                key += position
            }
            // When two items produce the same key, the later item replaces the earlier one.
            resultHashMap[key] = optionItem
        }
        return resultHashMap
    }

    data class ImagesEntity(
        @SerializedName("main") val main: List<String>,
        @SerializedName("detail") val detail: List<String>
    )

    /**
     * Here names and contents are matched by index in getOptionsWithOrganizedData.
     */
    data class OptionInfoEntity(
        @SerializedName("type") val type: String = "",
        @SerializedName("names") val names: List<String>,
        @SerializedName("contents") val contents: List<List<String>>,
        @SerializedName("data") val optionItems: List<OptionDataEntity> = arrayListOf()
    ) {
        /**
         * The positions of each item are joined to form its lookup key in
         * getOptionAdditionalInfoHashMap.
         */
        data class OptionDataEntity(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("positions") val positions: List<String> = arrayListOf(),
            @SerializedName("stock") val stock: Int = 0,
            @SerializedName("option_price") val optionPrice: Int = 0
        )
    }

    /**
     * When the JSON holds no max_point value, maxPoint falls back to 0, while level and minPoint
     * stay null.
     */
    data class PointInfoEntity(
        @SerializedName("level") val level: Int? = null,
        @SerializedName("min_point") val minPoint: Int? = null,
        @SerializedName("max_point") val maxPoint: Int = 0
    )
}
