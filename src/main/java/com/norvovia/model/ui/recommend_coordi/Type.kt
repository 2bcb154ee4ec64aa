/*
 * Recommended coordi kinds, each with a lowercase string value; RecommendCoordiModel defaults to
 * NONE.
 */
package com.norvovia.model.ui.recommend_coordi

enum class Type(val value: String) {
    NONE("none"),
    PIN("pin"),
    CART("cart")
}
