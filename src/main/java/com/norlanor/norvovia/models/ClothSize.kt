/*
 * Holds top and bottom lists of ClothInfo, both empty by default; TOP and BOTTOM are 0 and 1.
 */
package com.norlanor.norvovia.models

data class ClothSize(
    val top: List<ClothInfo> = listOf(),
    val bottom: List<ClothInfo> = listOf()
) {

    companion object {
        const val TOP = 0
        const val BOTTOM = 1
    }
}
