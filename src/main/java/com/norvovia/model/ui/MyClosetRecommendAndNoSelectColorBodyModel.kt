/*
 * Closet body data with product id, more flag and CoordiV3Entity list, fixed to NO_SELECT_COLOR
 * type.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.ClosetBodyType

data class MyClosetRecommendAndNoSelectColorBodyModel(
    val productId: Long,
    val isMore: Boolean,
    val list: List<CoordiV3Entity>,
) : MyClosetBodyModel(type = ClosetBodyType.NO_SELECT_COLOR)
