/*
 * Models the child-home curation sections as a sealed hierarchy in which every variant carries a
 * ChildHomeProductListModel. The product and coordi variants can be built from a
 * HomeCurationEntity plus a color map: their secondary constructors take the header text,
 * highlight spans and one optional chip filter from the entity through companion helpers. Later,
 * getQueryMap merges the fixed base condition with whichever child filter was picked into a
 * first-page, trending-sorted query. A picked chip marked as the shared "all" sentinel leaves the
 * base condition in charge. MDCuration holds three product groups and a header.
 */
package com.norvovia.model.ui.home

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.config.HomeCurationChildFilter
import com.norvovia.model.entity.config.HomeCurationEntity
import com.norvovia.model.entity.config.HomeCurationFilter
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.entity.remote.RemoteCoordiColorEntity
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.CoordiListV4QueryMap
import com.norvovia.model.query.ProductListV4QueryMap

/**
 * Data-class variants override childHomeProductListModel in their primary constructor, so it takes
 * part in their equals, hashCode and copy.
 */
sealed class ChildHomeCurationModel(
    open val childHomeProductListModel: ChildHomeProductListModel,
) {
    /**
     * One highlighted span of a header title; when built by getTitleHighlights, hexColor always
     * starts with "#".
     */
    data class Highlight(
        val title: String,
        val hexColor: String,
    )

    /**
     * Groups already built product and coordi curations under one list model; unlike its siblings
     * it has no constructor that reads an entity.
     */
    data class StaffProductAndCoordiCuration(
        val productList: List<ProductCuration>,
        val coordiList: List<CoordiCuration>,
        override val childHomeProductListModel: ChildHomeProductListModel,
    ) : ChildHomeCurationModel(childHomeProductListModel)

    /**
     * initList and initCount default to an empty list and zero; initCount is a var, so it can
     * change after construction while the other fields cannot be reassigned.
     */
    data class CoordiCuration(
        val title: String? = null,
        val titleHighlights: List<Highlight>? = null,
        val subTitle: String? = null,
        val baseCondition: ChildHomeCurationBaseCondition.CoordiBaseCondition,
        val filter: HomeCurationFilter? = null,
        val initList: List<CoordiV3Entity> = ArrayList(),
        var initCount: Int = 0,
        override val childHomeProductListModel: ChildHomeProductListModel,
    ) : ChildHomeCurationModel(childHomeProductListModel) {
        /**
         * Throws a NullPointerException when entity.baseCondition is null, because of the !!;
         * title and subTitle stay null when the header is absent, and initList and initCount keep
         * their defaults.
         */
        constructor(
            colorMap: Map<String, RemoteCoordiColorEntity>,
            entity: HomeCurationEntity,
            childHomeProductListModel: ChildHomeProductListModel
        ) : this(
            entity.header?.title,
            getTitleHighlights(entity),
            entity.header?.subTitle,
            ChildHomeCurationBaseCondition.CoordiBaseCondition(colorMap, entity.baseCondition!!),
            getFilter(colorMap, entity),
            childHomeProductListModel = childHomeProductListModel
        )

        /**
         * Builds page 1 of trending coordi results sized by baseCondition.itemSize; at most one
         * child filter applies, chosen by its runtime type, and each list field gets a fresh list
         * on every call.
         */
        fun getQueryMap(paramToAdd: HomeCurationChildFilter? = null): CoordiListV4QueryMap {
            val queryMap = CoordiListV4QueryMap().also {
                it.pageNo = 1
                it.pageSize = baseCondition.itemSize
                it.sort = SortEnum.TRENDING

                // Keywords are additive: the picked keyword is appended after the base keywords,
                // so base [a, b] with picked c gives [a, b, c].
                it.keywords = mutableListOf<String>().also { list ->
                    if (!baseCondition.keywords.isNullOrEmpty()) {
                        list.addAll(baseCondition.keywords)
                    }

                    // 제안된 child filter 추가
                    if (paramToAdd is HomeCurationChildFilter.Keyword) {
                        // The leading "all" chip created by getFilter adds nothing here, leaving
                        // only the base keywords.
                        if (paramToAdd.value != stringAll) {
                            list.add(paramToAdd.value)
                        }
                    }
                }

                // Unlike keywords, a picked color replaces the base colors rather than joining
                // them; base colors are sent by their name, and only when there is no usable
                // picked color.
                it.colors = mutableListOf<String>().also { list ->
                    if (paramToAdd is HomeCurationChildFilter.Color
                        && paramToAdd.value != stringAll
                    ) {
                        list.add(paramToAdd.value)
                    } else {
                        baseCondition.colors?.also { colors ->
                            if (colors.isNotEmpty()) {
                                list.addAll(colors.map { it.name })
                            }
                        }
                    }
                }

                // detailFilters is assigned only when there is something to send, so an empty or
                // null base list leaves the query map's own value in place.
                if (!baseCondition.details.isNullOrEmpty()) {
                    it.detailFilters = baseCondition.details
                }

                // 사이즈 처리
                it.sizes = mutableListOf<String>().also { list ->
                    val size = paramToAdd as? HomeCurationChildFilter.Size
                    if (size != null
                        && !size.value.isNullOrEmpty()
                        && size.title != stringAll
                    ) {
                        list.addAll(size.value)
                    } else {
                        if (!baseCondition.sizes.isNullOrEmpty()) {
                            list.addAll(baseCondition.sizes)
                        }
                    }
                }

                // 가격 필터 처리
                it.priceRange = mutableListOf<String>().also { list ->
                    val priceFilter = paramToAdd as? HomeCurationChildFilter.Price
                    if (priceFilter != null
                        && priceFilter.minPrice != null
                        && priceFilter.maxPrice != null
                        && priceFilter.isAll != true
                    ) {
                        list.add("${priceFilter.minPrice}-${priceFilter.maxPrice}")
                    } else {
                        if (!baseCondition.priceRanges.isNullOrEmpty()) {
                            // Each base range is split on "-" and rebuilt from its first two
                            // parts: a string without a dash is dropped, and "1000-5000-9" becomes
                            // "1000-5000".
                            baseCondition.priceRanges.forEach { priceRange ->
                                val minMax = priceRange.split("-")
                                if (minMax.size > 1) {
                                    val minPrice = minMax[0]
                                    val maxPrice = minMax[1]
                                    list.add("$minPrice-$maxPrice")
                                }
                            }
                        }
                    }
                }.distinct()

                // Price division names and the tab category are set only when non-empty, otherwise
                // the query map keeps its own values.
                if (!baseCondition.coordiPriceDivisionNames.isNullOrEmpty()) {
                    it.priceDivisionNames = baseCondition.coordiPriceDivisionNames
                }
                if (!baseCondition.category.isNullOrEmpty()) {
                    it.tabCategory = baseCondition.category
                }
            }
            return queryMap
        }
    }

    /**
     * Same shape as CoordiCuration but holds products and builds a ProductListV4QueryMap.
     */
    data class ProductCuration(
        val title: String? = null,
        val titleHighlights: List<Highlight>? = null,
        val subTitle: String? = null,
        val baseCondition: ChildHomeCurationBaseCondition.ProductBaseCondition,
        val filter: HomeCurationFilter? = null,
        val initList: List<ProductV3Entity> = ArrayList(),
        var initCount: Int = 0,
        override val childHomeProductListModel: ChildHomeProductListModel,
    ) : ChildHomeCurationModel(childHomeProductListModel) {
        /**
         * Like the coordi constructor, this throws when entity.baseCondition is null because of
         * the !!.
         */
        constructor(
            colorMap: Map<String, RemoteCoordiColorEntity>,
            entity: HomeCurationEntity,
            childHomeProductListModel: ChildHomeProductListModel
        ) : this(
            entity.header?.title,
            getTitleHighlights(entity),
            entity.header?.subTitle,
            ChildHomeCurationBaseCondition.ProductBaseCondition(colorMap, entity.baseCondition!!),
            getFilter(colorMap, entity),
            childHomeProductListModel = childHomeProductListModel
        )

        /**
         * Keyword, color and size merging match the coordi query; price goes out as separate min
         * and max values instead of range strings, and the category goes out as product category
         * ids.
         */
        fun getQueryMap(paramToAdd: HomeCurationChildFilter? = null): ProductListV4QueryMap {
            val queryMap = ProductListV4QueryMap().also {
                it.pageNo = 1
                it.pageSize = baseCondition.itemSize
                it.sort = SortEnum.TRENDING

                it.keywords = mutableListOf<String>().also { list ->
                    if (!baseCondition.keywords.isNullOrEmpty()) {
                        list.addAll(baseCondition.keywords)
                    }

                    // 제안된 child filter 추가
                    if (paramToAdd is HomeCurationChildFilter.Keyword) {
                        if (paramToAdd.value != stringAll) {
                            list.add(paramToAdd.value)
                        }
                    }
                }

                it.colors = mutableListOf<String>().also { list ->
                    if (paramToAdd is HomeCurationChildFilter.Color
                        && paramToAdd.value != stringAll
                    ) {
                        list.add(paramToAdd.value)
                    } else {
                        baseCondition.colors?.also { colors ->
                            if (colors.isNotEmpty()) {
                                list.addAll(colors.map { it.name })
                            }
                        }
                    }
                }

                if (!baseCondition.details.isNullOrEmpty()) {
                    it.detailFilters = baseCondition.details
                }

                // 사이즈 처리
                it.sizes = mutableListOf<String>().also { list ->
                    val size = paramToAdd as? HomeCurationChildFilter.Size
                    if (size != null
                        && !size.value.isNullOrEmpty()
                        && size.title != stringAll
                    ) {
                        list.addAll(size.value)
                    } else {
                        if (!baseCondition.sizes.isNullOrEmpty()) {
                            list.addAll(baseCondition.sizes)
                        }
                    }
                }

                // A picked price may set just one bound; the "all" chip and any non-price pick
                // fall back to the base bounds, while a picked price with both bounds null sets
                // neither and ignores the base bounds.
                if (paramToAdd is HomeCurationChildFilter.Price
                    && paramToAdd.isAll != true
                ) {
                    if (paramToAdd.minPrice != null) {
                        it.minPrice = paramToAdd.minPrice
                    }
                    if (paramToAdd.maxPrice != null) {
                        it.maxPrice = paramToAdd.maxPrice
                    }
                } else {
                    if (baseCondition.minPrice != null) {
                        it.minPrice = baseCondition.minPrice
                    }
                    if (baseCondition.maxPrice != null) {
                        it.maxPrice = baseCondition.maxPrice
                    }
                }
                // Category ids are sent only when non-empty.
                if (!baseCondition.categoryIds.isNullOrEmpty()) {
                    it.productCategoryIds = baseCondition.categoryIds
                }
            }
            return queryMap
        }
    }

    /**
     * Always passes a fresh ChildHomeProductListModel.None, so an MDCuration cannot be given its
     * own list model.
     */
    data class MDCuration(
        val groupA: List<ProductV3Entity>,
        val groupB: List<ProductV3Entity>,
        val groupC: List<ProductV3Entity>,
        val header: String,
    ) : ChildHomeCurationModel(ChildHomeProductListModel.None())

    /**
     * Declared open, so it can be subclassed, unlike the data-class variants.
     */
    open class None(
        override val childHomeProductListModel: ChildHomeProductListModel
    ) : ChildHomeCurationModel(childHomeProductListModel)

    companion object {
        /**
         * Sentinel placed on the leading chip of each list built in getFilter and checked again by
         * getQueryMap to skip a picked chip.
         */
        private const val stringAll = "전체"

        /**
         * Yields at most one filter kind: the first non-empty of keywords, prices, sizes and
         * colors, in that order, wins and the rest are ignored. Returns null when the entity has
         * no filter or all four are empty or null. Each chip list starts with an "all" chip.
         */
        private fun getFilter(
            colorMap: Map<String, RemoteCoordiColorEntity>,
            entity: HomeCurationEntity
        ): HomeCurationFilter? {
            return entity.filter?.let {
                when {
                    it.keywords?.isNotEmpty() == true -> {
                        HomeCurationFilter.Keyword(it.keywords.let { keywords ->
                            mutableListOf<HomeCurationChildFilter.Keyword>().also { list ->
                                list.add(
                                    element = HomeCurationChildFilter.Keyword(
                                        value = stringAll
                                    )
                                )
                                list.addAll(keywords.map { keyword ->
                                    HomeCurationChildFilter.Keyword(keyword)
                                })
                            }
                        })
                    }
                    it.pricesFilter?.isNotEmpty() == true -> {
                        // Price chips from the entity are copied unchanged after a leading chip
                        // whose isAll is true.
                        HomeCurationFilter.Price(it.pricesFilter.let { sizes ->
                            mutableListOf<HomeCurationChildFilter.Price>().also { list ->
                                list.add(
                                    element = HomeCurationChildFilter.Price(
                                        isAll = true
                                    )
                                )
                                list.addAll(sizes)
                            }
                        })
                    }
                    it.sizesFilter?.isNotEmpty() == true -> {
                        HomeCurationFilter.Size(it.sizesFilter.let { sizes ->
                            mutableListOf<HomeCurationChildFilter.Size>().also { list ->
                                list.add(
                                    element = HomeCurationChildFilter.Size(
                                        title = stringAll
                                    )
                                )
                                // Size entries with an empty title or a null value are dropped, so
                                // every size chip after the leading one has both.
                                list.addAll(sizes.mapNotNull { size ->
                                    if (!size.title.isNullOrEmpty()
                                        && size.value != null
                                    ) {
                                        HomeCurationChildFilter.Size(
                                            size.title,
                                            size.value
                                        )
                                    } else {
                                        null
                                    }
                                })
                            }
                        })
                    }
                    it.colorsFilter?.isNotEmpty() == true -> {
                        // Each id is looked up in colorMap, and ids with no entry or no hex are
                        // dropped; the leading chip takes stringAll in the position where the
                        // other chips take the color id.
                        HomeCurationFilter.Color(it.colorsFilter.let { ids ->
                            mutableListOf<HomeCurationChildFilter.Color>().also { list ->
                                list.add(
                                    element = HomeCurationChildFilter.Color(
                                        stringAll,
                                        "ALL"
                                    )
                                )
                                list.addAll(ids.mapNotNull { id ->
                                    colorMap[id]?.hex?.let { hex ->
                                        HomeCurationChildFilter.Color(id, hex)
                                    }
                                })
                            }
                        })
                    }
                    else -> {
                        null
                    }
                }
            }
        }

        /**
         * Returns null when there is no header or highlight list, otherwise a list that may be
         * empty. Entries with an empty title or color are skipped, and "#" is added when missing,
         * so "FF0000" becomes "#FF0000" and "#FF0000" is kept as is.
         */
        private fun getTitleHighlights(entity: HomeCurationEntity): List<Highlight>? {
            return entity.header?.highLight?.let { list ->
                mutableListOf<Highlight>().also { highlights ->
                    list.forEach {
                        if (!it.title.isNullOrEmpty()
                            && !it.color.isNullOrEmpty()
                        ) {
                            it.color.let { hex ->
                                val hexColor = if (hex.startsWith("#")) {
                                    hex
                                } else {
                                    "#$hex"
                                }
                                it.title.let { title ->
                                    highlights.add(
                                        Highlight(
                                            title,
                                            hexColor
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
