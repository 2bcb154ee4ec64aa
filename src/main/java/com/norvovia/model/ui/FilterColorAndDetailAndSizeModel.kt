/*
 * Holds the colour, detail and size filter options plus a required total count; the lists and the
 * string-keyed detail map default to empty.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.norvovia.model.ui.filter.DetailFilterV4Model

data class FilterColorAndDetailAndSizeModel(
    val colorList: List<FilterV4ColorEntity> = emptyList(),
    val detailMap: Map<String, DetailFilterV4Model> = emptyMap(),
    val totalCount: Int,
    val sizeList: List<FilterV4SizeEntity> = emptyList()
)
