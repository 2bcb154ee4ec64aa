/*
 * Same fields as the no-select-color body model, but its closet body type is RECOMMEND.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.ClosetBodyType

data class MyClosetRecommendBodyModel(
    val productId: Long,
    val isMore: Boolean,
    val list: List<CoordiV3Entity>,
) : MyClosetBodyModel(type = ClosetBodyType.RECOMMEND)
