/*
 * Sale states with string labels. fromLabel returns the exactly matching constant, or null when
 * the label is null or unknown.
 */
package com.norlanor.norvovia.analytics

enum class SaleStatus(val label: String) {
    SALE("sale"),
    SALE_STOP("sale_stop"),
    SOLD_OUT("sold_out");

    companion object SaleStatusLookup {
        fun fromLabel(label: String?): SaleStatus? {
            values().forEach {
                if (label == it.label)
                    return it
            }
            return null
        }
    }
}
