package com.norvovia.model.entity

import com.norvovia.model.enums.StoreGroupEnum
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.removeSuffix as stripSuffix
import com.google.gson.annotations.SerializedName as c_2

/**
 * price, prevPrice, store and pointRange have no defaults, so they must always be supplied.
 */
data class ProductDetailEntity(
    @c_2("id") val id: Long = 0,
    @c_2("name") val name: String? = null,
    @c_2("status") val status: String? = null,
    @c_2("gender") val gender: String? = null,
    @c_2("price") val price: Int,
    @c_2("prev_price") val prevPrice: Int,
    @c_2("event_price") val eventPrice: Int? = null,
    @c_2("discount_rate") val discountRate: String? = null,
    @c_2("is_on_event_sale") val isOnEventSale: Boolean = false,
    @c_2("shipping_speed") val shippingSpeed: String? = null,
    @c_2("provider_note") val providerNote: String? = null,
    @c_2("images") val images: ImagesEntity? = null,
    @c_2("notice") val notice: String? = null,
    @c_2("html") val html: String? = null,
    @c_2("option_info") val optionInfo: OptionInfoEntity? = null,
    @c_2("store") val store: StoreV3Entity,
    @c_2("virtual_brand") val virtualStoreEntity: VirtualStoreEntity? = null,
    @c_2("display_info") val displayInfo: List<List<String>> = arrayListOf(),
    @c_2("division1_name") val division1Name: String? = null,
    @c_2("division2_name") val division2Name: String? = null,
    @c_2("expected_point_range") val pointRange: PointInfoEntity,
    @c_2("enable_product_closet") val enableProductCloset: Boolean = false
) {
    // Derived values below are computed on first read and cached until set.
    var discountRateStr: String? = null
        get() {
            // Assigning null makes the next read recompute. A null discountRate is read as "0".
            return field ?: run {
                field = try {
                    (discountRate ?: "0").stripSuffix("%")
                } catch (e: NumberFormatException) {
                    "0"
                }
                field
            }
        }

    var imageMainThumb: String? = null
        get() {
            return field ?: run {
                // A missing images object or an empty main list yields "" rather than null, so the
                // result is still cached.
                field = images?.main?.getOrNull(0).orEmpty()
                field
            }
        }

    var likeCount: Int? = null
        get() {
            return field ?: run {
                field = store.likedCount
                field
            }
        }

    var isDiscount: Boolean? = null
        get() {
            return field ?: run {
                // Null, empty and "0%" all count as no discount.
                field = !discountRate.isNullOrEmpty() && discountRate != "0%"
                field
            }
        }

    var isVirtualBrand: Boolean? = null
        get() {
            return field ?: run {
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

    fun getOptionNames(): List<String> {
        return optionInfo?.names.orEmpty()
    }

    /**
     * Keys are the option positions 0 until names.size. Each inner map holds exactly one entry,
     * option name to its values, so repeated names never overwrite each other.
     */
    fun getOptionsWithOrganizedData(): ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>> {
        val organizedData =
            ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>>()
        val optionList = getOptionNames()
        (optionList.indices).forEach { index ->
            val optionMap = ConcurrentHashMap<String, List<String>>()
            val optionName = optionList[index]
            val optionContents = optionInfo?.contents
            // The null fallback only covers a missing optionInfo. contents must have at least as
            // many entries as names, or get(index) throws.
            val optionDetails = optionContents?.get(index).orEmpty()
            optionMap[optionName] = optionDetails
            organizedData[index] = optionMap
        }
        return organizedData
    }

    fun getOptionAdditionalInfoHashMap(): ConcurrentHashMap<String, OptionInfoEntity.OptionDataEntity> {
        val resultHashMap = ConcurrentHashMap<String, OptionInfoEntity.OptionDataEntity>()
        val optionItems = optionInfo?.optionItems.orEmpty()
        (optionItems.indices).forEach { index ->
            val optionItem = optionItems[index]
            // Positions are joined with no separator, so positions ["0", "1"] give the key "01". A
            // later item with the same joined key replaces the earlier one.
            var key = ""
            optionItem.positions.forEach { position ->
                key += position
            }
            resultHashMap[key] = optionItem
        }
        return resultHashMap
    }

    data class ImagesEntity(
        @c_2("main") val main: List<String>,
        @c_2("detail") val detail: List<String>
    )

    data class OptionInfoEntity(
        @c_2("type") val type: String = "",
        @c_2("names") val names: List<String>,
        @c_2("contents") val contents: List<List<String>>,
        @c_2("data") val optionItems: List<OptionDataEntity> = arrayListOf()
    ) {
        data class OptionDataEntity(
            @c_2("id") val id: Int = 0,
            @c_2("positions") val positions: List<String> = arrayListOf(),
            @c_2("stock") val stock: Int = 0,
            @c_2("option_price") val optionPrice: Int = 0
        )
    }

    data class PointInfoEntity(
        @c_2("level") val level: Int? = null,
        @c_2("min_point") val minPoint: Int? = null,
        @c_2("max_point") val maxPoint: Int = 0
    )
}
