/*
 * Describes a price band with a name, a code and optional bounds, built either directly or from a
 * configuration price range entry.
 */
package com.norvovia.model.ui.product_condition

import com.norvovia.model.entity.config.ProductConditionProvideMeta

/**
 * 商品状態のフィルター用の価格範囲モデル。
 */
data class ProductConditionPriceRangeModel(
    /**
     * 名前。
     */
    val name: String,

    /**
     * コード。
     */
    val code: String,

    /**
     * minの値。
     */
    val min: Int? = null,

    /**
     * maxの値。
     */
    val max: Int? = null
) {
    /**
     * The first two elements of ranges become min and max, and a missing element gives null, so
     * [1000] yields min 1000 and max null.
     */
    constructor(entity: ProductConditionProvideMeta.PriceRange) : this(
        name = entity.name,
        code = entity.code,
        min = entity.ranges.getOrNull(0),
        max = entity.ranges.getOrNull(1)
    )
}
