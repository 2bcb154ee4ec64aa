/*
 * Closet header whose type comes from the caller via _type, built around one required recent
 * product and a required simpleAddTitle; coordi entries and quick-add products default to empty
 * lists, and the count defaults to zero.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.closet.ClosetSimpleAddProductEntity
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.ClosetHeaderType

data class MyClosetRecentHeaderModel(
    private val _type: ClosetHeaderType,
    val recentProduct: ProductV3Entity,
    val list: List<CoordiV3Entity> = emptyList(),
    val totalCount: Int = 0,
    val simpleAddProducts: List<ClosetSimpleAddProductEntity> = emptyList(),
    val simpleAddTitle: String
) : MyClosetHeaderModel(type = _type)
