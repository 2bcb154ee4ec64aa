/*
 * Maps each grid option to its column count, one through three.
 */
package com.norlanor.norvovia.analytics

enum class GridColumns(val columnCount: Int) {
    COLUMN_1(1),
    COLUMN_2(2),
    COLUMN_3(3),
}
