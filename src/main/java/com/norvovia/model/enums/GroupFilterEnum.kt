/*
 * Three filter groups, where ALL carries a null value instead of a string.
 */
package com.norvovia.model.enums

enum class GroupFilterEnum(val value: String?) {
    ALL(null),
    SHOPPING_MALL("default"),
    BRAND("brand")
}
