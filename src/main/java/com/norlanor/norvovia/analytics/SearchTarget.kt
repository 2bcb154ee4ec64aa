/*
 * Search scopes with string labels; the named companion declares no members.
 */
package com.norlanor.norvovia.analytics

enum class SearchTarget(val label: String) {
    ALL("all"),
    PRODUCT("product"),
    COORDI("coordi");

    companion object SearchTargetLookup
}
