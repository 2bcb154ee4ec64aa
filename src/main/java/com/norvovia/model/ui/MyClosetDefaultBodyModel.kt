/*
 * Closet body always tagged DEFAULT, holding a closet id, coordi entries and an isMore flag.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.ClosetBodyType

data class MyClosetDefaultBodyModel(
    val closetId: Long,
    val isMore: Boolean,
    val list: List<CoordiV3Entity>
) : MyClosetBodyModel(type = ClosetBodyType.DEFAULT)
