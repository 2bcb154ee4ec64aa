/*
 * Keeps a product-list request's filters both as typed properties and as string-keyed entries
 * written into this map through the inherited put and remove. Every setter first removes its key
 * and then puts a value only when one is given, so setting null or an empty value drops the
 * parameter instead of leaving a stale one. Property initializers assign backing fields without
 * running setters, so only gender and sort, which init assigns again, start out as entries. A
 * separate dynamicQuery map holds free-form parameters that are merged in as a group and can later
 * be taken out again by key.
 */
package com.norvovia.model.query

import com.norvovia.model.enums.DeliveryFilterEnum
import com.norvovia.model.enums.GenderEnum
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.enums.StoreGroupEnum
import java.net.URLEncoder

class ProductListQueryMap: PagingQueryMap() {

    var productStatus: ProductStatusEnum? = null
        set(value) {
            remove("status")
            value?.let {
                put("status", value.value)
            }
            field = value
        }

    var gender: String? = GenderEnum.MEN.value
        set(value) {
            remove("gender")
            value?.let {
                put("gender", value)
            }
            field = value
        }

    var sort: SortEnum? = SortEnum.TRENDING
        set(value) {
            remove("sort")
            value?.let {
                put("sort", it.value)
            }
            field = value
        }

    var minPrice: Int? = null
        set(value) {
            remove("price_gte")
            value?.let {
                put("price_gte", it)
            }
            field = value
        }

    var maxPrice: Int? = null
        set(value) {
            remove("price_lte")
            value?.let {
                put("price_lte", it)
            }
            field = value
        }

    /**
     * Each keyword is split on single spaces, empty pieces and "전체" are dropped, and the rest are
     * URL-encoded, falling back to the raw pieces if encoding throws. All pieces are joined with
     * one space, so ["wide pants", "전체"] becomes "wide pants". If no piece survives, no entry is
     * written, though the property still keeps the given list.
     */
    var keywords: List<String>? = null
        set(value) {
            remove("keywords")
            value?.takeIf { it.isNotEmpty() }?.let { keywords ->
                val keywordList = mutableListOf<String>()
                keywords.forEach { keyword ->
                    val rawKeywordList = keyword.split(" ").filter {
                        it.isNotEmpty() && it != "전체"
                    }
                    try {
                        keywordList.addAll(
                            rawKeywordList.map {
                                URLEncoder.encode(it, Charsets.UTF_8.toString())
                            }
                        )
                    } catch (e: Throwable) {
                        keywordList.addAll(rawKeywordList)
                    }
                }
                if (keywordList.size > 0) {
                    put("keywords", keywordList.joinToString(" "))
                }
            }
            field = value
        }

    var isOnlySale: Boolean? = null
        set(value) {
            remove("only_sale")
            value?.let {
                put("only_sale", it)
            }
            field = value
        }

    /**
     * The name is lowercased before both the check and the put, so "ALL" also leaves the parameter
     * out and "Top" is sent as "top".
     */
    var mainCategory: String? = null
        set(value) {
            remove("division1_name")
            value?.takeIf { it.isNotEmpty() }?.let { main ->
                val category = main.lowercase()
                if (category != "전체" && category != "all") {
                    put("division1_name", category)
                }
            }
            field = value
        }

    var subCategory: String? = null
        set(value) {
            remove("division2_name")
            value?.takeIf { it.isNotEmpty() }?.let { main ->
                val category = main.lowercase()
                if (category != "전체" && category != "all") {
                    put("division2_name", category)
                }
            }
            field = value
        }

    var category: String = ""
        set(value) {
            remove("category")
            if (value.isNotEmpty()) {
                put("category", value)
            }
            field = value
        }

    var styleTags: String = ""
        set(value) {
            remove("md_style_tag")
            if (value.isNotEmpty()) {
                put("md_style_tag", value)
            }
            field = value
        }

    val dynamicQuery: MutableMap<String, Any> = mutableMapOf()

    /**
     * DEFAULT and constants whose value is null both leave shipping_status unset.
     */
    var shippingState: DeliveryFilterEnum? = null
        set(value) {
            remove("shipping_status")
            value?.let {
                if (it !== DeliveryFilterEnum.DEFAULT && it.value != null) {
                    put("shipping_status", it.value!!)
                }
            }
            field = value
        }

    var storeGroup: StoreGroupEnum? = null
        set(value) {
            remove("store_group_id")
            value?.let {
                if (it.value != null) {
                    put("store_group_id", it.value!!)
                }
            }
            field = value
        }

    var orderContext: String? = null
        set(value) {
            remove("order_context")
            value?.takeIf { it.isNotEmpty() }?.let {
                put("order_context", it)
            }
            field = value
        }

    /**
     * The ids are joined with commas, so ["3", "7"] gives "3,7"; an empty list still writes the
     * key with an empty string.
     */
    var selectedStoreId: List<String>? = null
        set(value) {
            remove("store_ids")
            value?.let {
                put("store_ids", it.joinToString(","))
            }
            field = value
        }

    /**
     * The false default lives only in the field, so no only_like_stores entry exists until this is
     * assigned.
     */
    var isOnlyLikeStore: Boolean? = false
        set(value) {
            remove("only_like_stores")
            value?.let {
                put("only_like_stores", it)
            }
            field = value
        }

    init {
        gender = GenderEnum.MEN.value
        sort = SortEnum.TRENDING
    }

    /**
     * Also empties dynamicQuery, so a later clearDynamicQuery has no keys left to remove.
     */
    override fun clear() {
        super.clear()
        dynamicQuery.clear()
    }

    /**
     * Removes by key name, so a dynamic key that matches a typed property's key also deletes that
     * property's entry while the property keeps its value.
     */
    fun clearDynamicQuery() {
        dynamicQuery.forEach {
            remove(it.key)
        }
        dynamicQuery.clear()
    }

    /**
     * The old dynamic keys are removed before the new ones are stored, so keys absent from
     * mapQuery do not linger.
     */
    fun putAllDynamicQuery(mapQuery:Map<String, Any>) {
        clearDynamicQuery()
        dynamicQuery.putAll(mapQuery)
        setDynamicQuery()
    }

    /**
     * Entries are put over existing ones, so a dynamic key overrides a typed property with the
     * same key until that property is set again.
     */
    fun setDynamicQuery() {
        if (dynamicQuery.isEmpty()) return
        putAll(dynamicQuery)
    }
}
