/*
 * Discount kinds by string. fromValue returns null for null or unknown input rather than a default
 * constant, so callers must handle null.
 */
package com.norlanor.norvovia.analytics

enum class DiscountType (val value:String) {
    RATE("rate"),
    FLAT("flat");

    companion object {
        fun fromValue(value: String?): DiscountType? {
            val options = DiscountType.values()
            for (o in options) {
                if (o.value == value) {
                    return o
                }
            }
            return null
        }
    }
}
