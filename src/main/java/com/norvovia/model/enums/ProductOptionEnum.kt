/*
 * Names the two product option kinds by their string values.
 */
package com.norvovia.model.enums

enum class ProductOptionEnum(val value: String) {
    MULTIPLE("multiple"),
    SINGLE("single")
}
