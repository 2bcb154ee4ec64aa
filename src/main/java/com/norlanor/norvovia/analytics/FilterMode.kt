/*
 * Three filter modes, each paired with a fixed lowercase string label.
 */
package com.norlanor.norvovia.analytics

enum class FilterMode(val label: String) {
    ALL("all"),
    INCLUDE("include"),
    EXCLUDE("exclude")
}
