/*
 * Holds a type string and three lists of combine-group entities; every property can be changed and
 * starts out empty.
 */
package com.norvovia.model.ui.coordi_filter_combine_group

import com.norvovia.model.entity.config.CoordiFilterCombineGroupEntity

data class CoordiFilterCombineGroupModel(
    var type: String = "",
    var firstList: List<CoordiFilterCombineGroupEntity> = emptyList(),
    var secondList: List<CoordiFilterCombineGroupEntity> = emptyList(),
    var thirdList: List<CoordiFilterCombineGroupEntity> = emptyList(),
)
