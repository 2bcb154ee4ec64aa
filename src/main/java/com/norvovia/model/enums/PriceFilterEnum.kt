/*
 * Names preset price ranges for filtering, plus NONE and DIRECT, and toPriceRange turns an entry
 * into a nullable min/max pair. Prices are var fields on enum singletons, so any value written to
 * DIRECT is shared by every user of that entry.
 */
package com.norvovia.model.enums

import kotlin.Pair

enum class PriceFilterEnum(var minPrice: Int = -1, var maxPrice: Int = -1) {
    NONE(),
    DIRECT(),
    LESS_10_000WON(0, 10000),
    BETWEEN_10_000_30_000(10000, 30000),
    BETWEEN_30_000_50_000(30000, 50000),
    BETWEEN_50_000_100_000(50000, 100000),
    BETWEEN_100_000_150_000(100000, 150000);

    companion object {
        @JvmStatic
        fun PriceFilterEnum.toPriceRange(): Pair<Int?, Int?> {
            return when (this) {
                LESS_10_000WON,
                BETWEEN_10_000_30_000,
                BETWEEN_30_000_50_000,
                BETWEEN_50_000_100_000,
                BETWEEN_100_000_150_000 -> Pair(this.minPrice, this.maxPrice)
                DIRECT -> {
                    // Example: DIRECT set to -1..20000 yields (0, 20000); left at -1..-1 it yields
                    // (null, null).
                    if (this.maxPrice > this.minPrice && this.maxPrice > 0) {
                        Pair(maxOf(this.minPrice, 0), this.maxPrice)
                    } else {
                        Pair(null, null)
                    }
                }
                else -> Pair(null, null)
            }
        }
    }

}
