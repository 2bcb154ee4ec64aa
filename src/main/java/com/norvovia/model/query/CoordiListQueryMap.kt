/*
 * Collects coordination list filters into a paging map, each assignment rewriting one parameter
 * key. Gender and sort have entries once the object is constructed. The optional filters start
 * absent, and each setter removes its key before putting a new value, so null or empty clears the
 * filter. List filters become one joined value per key.
 */
package com.norvovia.model.query

import com.norvovia.model.enums.GenderEnum
import com.norvovia.model.enums.SortEnum
import kotlin.properties.Delegates

class CoordiListQueryMap : PagingQueryMap() {
    var gender: String by Delegates.observable(GenderEnum.MEN.value) { _, _, newValue ->
        put("gender", newValue)
    }
    var sort: SortEnum by Delegates.observable(SortEnum.TRENDING) { _, _, newValue ->
        put("sort", newValue.value)
    }
    /**
     * Items are trimmed and joined with ", ", e.g. [" a ", "b"] gives "a, b". The value is stored
     * as a StringBuilder, not a String.
     */
    var keywords: List<String>? by Delegates.observable(null) { _, _, newValue ->
        remove("keywords")
        if (!newValue.isNullOrEmpty()) {
            val sb = StringBuilder()
            // The separator depends on the builder's length, so a blank first item adds none, e.g.
            // [" ", "b"] gives "b", but a blank middle item leaves an empty slot: "a, , b".
            newValue.forEach { item -> if (sb.isNotEmpty()) sb.append(", "); sb.append(item.trim()) }
            put("keywords", sb)
        }
    }
    var division1Name: String? by Delegates.observable(null) { _, _, newValue ->
        remove("division1_name")
        // Empty names count as absent here.
        if (!newValue.isNullOrEmpty()) {
            put("division1_name", newValue)
        }
    }
    var division2Name: String? by Delegates.observable(null) { _, _, newValue ->
        remove("division2_name")
        if (!newValue.isNullOrEmpty()) {
            put("division2_name", newValue)
        }
    }
    var storeId: String? by Delegates.observable(null) { _, _, newValue ->
        remove("store_id")
        // Unlike the division names, an empty storeId is still stored.
        newValue?.let { put("store_id", it) }
    }
    var styleTags: List<String>? by Delegates.observable(null) { _, _, newValue ->
        remove("md_style_tags")
        if (!newValue.isNullOrEmpty()) {
            // Tag and price lists join with a bare comma, without the space used for keywords: [x,
            // y] gives "x,y".
            put("md_style_tags", newValue.joinToString(","))
        }
    }
    var coordiTags: List<String>? by Delegates.observable(null) { _, _, newValue ->
        remove("coordination_tag_ids")
        if (!newValue.isNullOrEmpty()) {
            put("coordination_tag_ids", newValue.joinToString(","))
        }
    }
    var priceRange: List<String>? by Delegates.observable(null) { _, _, newValue ->
        remove("price_ranges")
        if (!newValue.isNullOrEmpty()) {
            put("price_ranges", newValue.joinToString(","))
        }
    }
    var priceDivisionNames: List<String>? by Delegates.observable(null) { _, _, newValue ->
        remove("price_division1_names")
        if (!newValue.isNullOrEmpty()) {
            put("price_division1_names", newValue.joinToString(","))
        }
    }

    /**
     * Initial delegate values fire no callback, so these assignments are what put the MEN gender
     * value and the TRENDING sort value into the map.
     */
    init {
        gender = GenderEnum.MEN.value
        sort = SortEnum.TRENDING
    }
}
