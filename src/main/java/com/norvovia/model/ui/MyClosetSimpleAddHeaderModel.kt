/*
 * Closet header with title and products; _type is forwarded to the superclass, and products
 * default to empty.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.closet.ClosetSimpleAddProductEntity
import com.norvovia.model.enums.ClosetHeaderType

data class MyClosetSimpleAddHeaderModel(
    private val _type: ClosetHeaderType,
    val simpleAddTitle: String,
    val simpleAddProducts: List<ClosetSimpleAddProductEntity> = emptyList(),
) : MyClosetHeaderModel(type = _type)
