/*
 * Home tab body tagged MD_LIST, carrying three product groups, event banners and a header string.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.HomeTabBodyType

data class HomeTabMdListBodyModel(
    val group_a: List<ProductV3Entity>,
    val group_b: List<ProductV3Entity>,
    val group_c: List<ProductV3Entity>,
    val banners: List<EventBannerEntity>,
    val header: String
) : HomeTabBodyModel(type = HomeTabBodyType.MD_LIST) {
    /**
     * Looks only at group_a, so this returns true even when other groups or banners hold items.
     */
    fun isEmptyItems() = group_a.isEmpty()
}
