package com.norvovia.model.ui

import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.entity.filter.FilterV4SizeEntity
import com.norvovia.model.ui.filter.DetailFilterV4Model

/**
 * 상세 필터 조건
 */
data class CoordiFilterMetaModel(
    val colorList: List<FilterV4ColorEntity> = listOf(),
    val detailMap: Map<String, DetailFilterV4Model> = mapOf(),
    val sizeList: List<FilterV4SizeEntity> = listOf(),
    val totalCount: Int,
    val keywordDivision: String? = null
)
