/*
 * Models the outseam, waist and thigh range filters and turns the chosen range into a query
 * parameter and a tracking key/value pair. Each concrete dimension holds its selected min and max
 * plus the defaultRange it was built with. setRange changes the selection in place, and queryParam
 * and userTrackingKeyAndParam are recomputed from it on every read. A selection equal to the full
 * range yields null from both, meaning no filter. Equality and hashing depend only on the subtype,
 * so a collection keeps at most one filter per dimension.
 */
package com.norvovia.model.ui.product_filter

import kotlin.Pair
import kotlin.to

sealed interface ProductFilterModel {
    sealed class DimensionSize(
        open var min: Int = 0,
        open var max: Int = 0,
        open val defaultRange: Pair<Int, Int>
    ) : ProductFilterModel {

        /**
         * Nothing checks that min <= max or that the values lie inside defaultRange.
         */
        open fun setRange(min: Int, max: Int) {
            this.min = min
            this.max = max
        }

        open val pair: Pair<Int, Int>
            get() = min to max

        /**
         * A null bound means open on that side. With defaultRange 60 to 120: min 60, max 100 gives
         * key::null::100; min 70, max 120 gives key::70::null; min 70, max 100 gives key::70::100.
         */
        private fun getQueryParam(key: String): String? {
            return when {
                min == defaultRange.first && max == defaultRange.second -> {
                    null
                }

                min == defaultRange.first && max == defaultRange.first -> {
                    "$key::null::$min"
                }

                min == defaultRange.second && max == defaultRange.second -> {
                    "$key::$min::null"
                }

                min == defaultRange.first && max < defaultRange.second -> {
                    "$key::null::$max"
                }

                min > defaultRange.first && max == defaultRange.second -> {
                    "$key::$min::null"
                }

                min > defaultRange.first && max < defaultRange.second -> {
                    "$key::$min::$max"
                }

                else -> {
                    // Reached when a bound lies outside defaultRange, for example min below its
                    // first value, so no parameter is produced.
                    null
                }
            }
        }

        /**
         * The when is exhaustive over the sealed subclasses, so a new subclass needs a branch here
         * and in userTrackingKeyAndParam.
         */
        val queryParam: String?
            get() = when (this) {
                is TotalLength -> {
                    getQueryParam("JEAN_OUTSEAM")
                }

                is WaistWidth -> {
                    getQueryParam("JEAN_WAIST")
                }

                is ThighWidth -> {
                    getQueryParam("JEAN_THIGH")
                }
            }

        /**
         * Follows the same cases as getQueryParam, with ~ marking the open side: 60 to 100 within
         * 60 to 120 gives outseam to ~100.
         */
        val userTrackingKeyAndParam: Pair<String, String>?
            get() = when (this) {
                is TotalLength -> {
                    "outseam"
                }

                is WaistWidth -> {
                    "waist"
                }

                is ThighWidth -> {
                    "thigh"
                }
            }.let { key ->
                when {
                    min == defaultRange.first && max == defaultRange.second -> {
                        null
                    }

                    min == defaultRange.first && max == defaultRange.first -> {
                        key to "~$min"
                    }

                    min == defaultRange.second && max == defaultRange.second -> {
                        key to "$min~"
                    }

                    min == defaultRange.first && max < defaultRange.second -> {
                        key to "~$max"
                    }

                    min > defaultRange.first && max == defaultRange.second -> {
                        key to "$min~"
                    }

                    min > defaultRange.first && max < defaultRange.second -> {
                        key to "$min~$max"
                    }

                    else -> {
                        null
                    }
                }
            }
    }

    data class TotalLength(
        override var min: Int = 0,
        override var max: Int = 0,
        override val defaultRange: Pair<Int, Int>
    ) : DimensionSize(min, max, defaultRange) {
        /**
         * Starts the selection at the full range, so both derived values are null until setRange
         * narrows it.
         */
        constructor(pair: Pair<Int, Int>) : this(pair.first, pair.second, pair)

        override val uid: Int = 1

        /**
         * Any two TotalLength instances are equal whatever their ranges, and the hash is the fixed
         * uid.
         */
        override fun equals(other: Any?) = other is TotalLength
        override fun hashCode() = uid
    }

    data class WaistWidth(
        override var min: Int = 0,
        override var max: Int = 0,
        override val defaultRange: Pair<Int, Int>
    ) : DimensionSize(min, max, defaultRange) {
        constructor(pair: Pair<Int, Int>) : this(pair.first, pair.second, pair)

        override val uid: Int = 2

        override fun equals(other: Any?) = other is WaistWidth
        override fun hashCode() = uid
    }

    data class ThighWidth(
        override var min: Int = 0,
        override var max: Int = 0,
        override val defaultRange: Pair<Int, Int>
    ) : DimensionSize(min, max, defaultRange) {
        constructor(pair: Pair<Int, Int>) : this(pair.first, pair.second, pair)

        override val uid: Int = 3

        override fun equals(other: Any?) = other is ThighWidth
        override fun hashCode() = uid
    }

    // Each subclass uses a fixed value (1, 2 or 3) that also serves as its hash code.
    val uid: Int
}
