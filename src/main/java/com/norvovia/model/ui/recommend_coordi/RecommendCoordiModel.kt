/*
 * Holds one recommended coordi and its CoordiV3Entity list for the UI; every field has a default,
 * and only pointValue can change after construction.
 */
package com.norvovia.model.ui.recommend_coordi

import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.FAenums

data class RecommendCoordiModel(
    val id: Long = 0L,
    val type: Type = Type.NONE,
    var pointValue: FAenums = FAenums.NOT_SET,
    val mainImageThumb: String = "",
    val dataList: List<CoordiV3Entity> = listOf(),
    val screenName: String = ""
)
