/*
 * Models brand recommendation sections as a sealed hierarchy with two variants, each pairing an id
 * with a list of ProductV3Entity, so a when over BrandRecommendModel can cover every case without
 * an else branch.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.EventBannerEntity
import com.norvovia.model.entity.KeywordRecommendProductEntity
import com.norvovia.model.entity.ProductV3Entity

sealed class BrandRecommendModel {
    data class KeywordModel(
        val id: Int = 0,
        val title: String = "",
        val list: List<ProductV3Entity> = listOf()
    ) : BrandRecommendModel() {
        /**
         * Copies id, title and list unchanged from the keyword entity.
         */
        constructor(entity: KeywordRecommendProductEntity) : this(
            id = entity.id,
            title = entity.title,
            list = entity.list
        )
    }

    data class ExhibitionModel(
        val id: Int = 0,
        val banner: EventBannerEntity = EventBannerEntity(),
        val list: List<ProductV3Entity> = listOf()
    ) : BrandRecommendModel() {
        /**
         * The id is taken from the banner's id, so an exhibition and its banner share one
         * identifier; the list comes from the source model.
         */
        constructor(entity: ExhibitionAndProductsModel) : this(
            id = entity.banner.id,
            banner = entity.banner,
            list = entity.list
        )
    }
}
