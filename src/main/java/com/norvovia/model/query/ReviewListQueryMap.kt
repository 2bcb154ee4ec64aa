/*
 * Holds review-list filters as typed properties, and each setter removes its key and puts the
 * value only when one is present. sort is non-null and its setter always writes; init sets
 * RECOMMENDING, so the NEWEST initializer never reaches the map.
 */
package com.norvovia.model.query

import com.norvovia.model.enums.SortEnum

class ReviewListQueryMap: PagingQueryMap() {

    var isIgnoreSimple: Boolean? = null
        set(value) {
            remove("without_simple")
            value?.let {
                put("without_simple", it)
            }
            field = value
        }

    var memberSize: String? = null
        set(value) {
            remove("size")
            value?.let {
                put("size", it)
            }
            field = value
        }

    var height: Int? = null
        set(value) {
            remove("height")
            value?.let {
                put("height", it)
            }
            field = value
        }

    var weight: Int? = null
        set(value) {
            remove("weight")
            value?.let {
                put("weight", it)
            }
            field = value
        }

    var sort: SortEnum = SortEnum.NEWEST
        set(value) {
            put("sort", value.value)
            field = value
        }

    /**
     * An empty keyword is treated like null and removes the parameter.
     */
    var keyword: String? = null
        set(value) {
            remove("keyword")
            value?.takeIf { it.isNotEmpty() }?.let {
                put("keyword", it)
            }
            field = value
        }

    init {
        sort = SortEnum.RECOMMENDING
    }
}
