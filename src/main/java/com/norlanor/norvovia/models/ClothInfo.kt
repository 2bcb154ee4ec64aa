/*
 * Holds a name and data string pair, both defaulting to empty.
 */
package com.norlanor.norvovia.models

data class ClothInfo(
        val name:String ="",
        val data:String = ""
)
