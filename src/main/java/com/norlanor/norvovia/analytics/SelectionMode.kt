/*
 * Single or multiple selection, each paired with a lowercase string label.
 */
package com.norlanor.norvovia.analytics

enum class SelectionMode(val label: String) {
    MULTIPLE("multiple"),
    SINGLE("single")
}
