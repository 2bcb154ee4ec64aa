/*
 * Defines the child filters of a home curation as a sealed hierarchy, with Gson mapping the
 * snake_case JSON keys onto the annotated fields. Price builds its display label lazily from its
 * bounds, in 10,000-won units, and caches it; Color, Keyword and Size only hold values.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

sealed class HomeCurationChildFilter {
    data class Price(
        @field:SerializedName("price_min") val minPrice: Int? = null,
        @field:SerializedName("price_max") val maxPrice: Int? = null,
        val isAll: Boolean? = null
    ) : HomeCurationChildFilter() {
        /**
         * Built on first read and cached in the backing field, including the empty string when
         * neither bound is set. Only assigning null through the default setter makes the next read
         * rebuild it. An isAll of true wins over any price bounds.
         */
        var title: String? = null
            get() {
                if (field == null) {
                    // Amounts are shown in units of 10,000 won
                    val title = if (isAll == true) {
                        "전체"
                    } else if (minPrice != null && maxPrice != null) {
                        // Whole multiples show as integers and others with one rounded decimal:
                        // 15000 gives 1.5, 20000 gives 2, and 12345 gives 1.2, so a range reads
                        // "1.5 ~ 2만원".
                        val min: Any = if ((minPrice / 10000.0).hasDecimal()) {
                            "%.1f".format(minPrice / 10000.0)
                        } else {
                            (minPrice / 10000.0).toInt()
                        }
                        val max: Any = if ((maxPrice / 10000.0).hasDecimal()) {
                            "%.1f".format(maxPrice / 10000.0)
                        } else {
                            (maxPrice / 10000.0).toInt()
                        }
                        "$min ~ ${max}만원"
                    } else if (minPrice != null) {
                        val min: Any = if ((minPrice / 10000.0).hasDecimal()) {
                            "%.1f".format(minPrice / 10000.0)
                        } else {
                            (minPrice / 10000.0).toInt()
                        }
                        "${min}만원 이상"
                    } else if (maxPrice != null) {
                        val max: Any = if ((maxPrice / 10000.0).hasDecimal()) {
                            "%.1f".format(maxPrice / 10000.0)
                        } else {
                            (maxPrice / 10000.0).toInt()
                        }
                        "${max}만원 이하"
                    } else {
                        ""
                    }

                    field = title
                }
                return field
            }

        /**
         * Truncates toward zero, then checks whether anything was lost.
         */
        private fun Double.hasDecimal() = this != this.toInt().toDouble()
    }

    data class Color(
        val value: String,
        val hexCode: String
    ) : HomeCurationChildFilter()

    data class Keyword(
        val value: String
    ) : HomeCurationChildFilter()

    data class Size(
        @field:SerializedName("display_name") val title: String? = null,
        @field:SerializedName("value") val value: List<String>? = null
    ) : HomeCurationChildFilter()
}
