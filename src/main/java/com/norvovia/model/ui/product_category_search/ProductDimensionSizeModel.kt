/*
 * Body size limits are either Skip or User, which holds three min-max pairs of ints. User can be
 * built from a config range entity, with each dimension checked on its own, and its getters turn
 * the pairs into strings on every call.
 */
package com.norvovia.model.ui.product_category_search

import com.norvovia.model.entity.config.SizeDimensionsRangeEntity

sealed interface ProductDimensionSizeModel {
    object Skip : ProductDimensionSizeModel

    data class User(
        val totalRange: Pair<Int, Int>,
        val waistWidthRange: Pair<Int, Int>,
        val thighWidthRange: Pair<Int, Int>
    ) : ProductDimensionSizeModel {
        /**
         * Bounds come out as plain decimal text, so a fallback range reads as "0" and "0".
         */
        val totalMin: String
            get() = totalRange.first.toString()

        val totalMax: String
            get() = totalRange.second.toString()

        val waistWidthMin: String
            get() = waistWidthRange.first.toString()

        val waistWidthMax: String
            get() = waistWidthRange.second.toString()

        val thighWidthMin: String
            get() = thighWidthRange.first.toString()

        val thighWidthMax: String
            get() = thighWidthRange.second.toString()

        // A missing, incomplete or inverted range falls back to 0..0.
        constructor(entity: SizeDimensionsRangeEntity) : this(
            entity.totalLength?.let {
                // For example, min 70 and max 90 give 70 to 90, while min 90 and max 70 give 0 to
                // 0.
                if (it.min != null && it.max != null && it.min <= it.max) it.min to it.max else 0 to 0
            } ?: (0 to 0),
            entity.waistWidth?.let {
                if (it.min != null && it.max != null && it.min <= it.max) it.min to it.max else 0 to 0
            } ?: (0 to 0),
            entity.thighWidth?.let {
                if (it.min != null && it.max != null && it.min <= it.max) it.min to it.max else 0 to 0
            } ?: (0 to 0)
        )
    }
}
