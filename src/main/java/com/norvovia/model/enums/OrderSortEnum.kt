/*
 * Maps order-list sort choices to their query strings and back, with from turning any unmatched or
 * null string into NEWEST.
 */
package com.norvovia.model.enums

enum class OrderSortEnum(val query: String) {
    NEWEST("newest"),
    OLDEST("oldest"),
    NEWEST_CHANGED("newest_changed"),
    OLDEST_CHANGED("oldest_changed"),
    NEWEST_CLAIM_CHANGED("newest_claim_changed"),
    OLDEST_CLAIM_CHANGED("oldest_claim_changed");

    companion object {
        /**
         * Example: from("oldest") gives OLDEST, while from("latest") or from(null) gives NEWEST.
         */
        fun from(query: String?): OrderSortEnum {
            OrderSortEnum.values()
                    .firstOrNull { it.query == query }
                    ?.let { return it }
            return NEWEST
        }
    }
}
