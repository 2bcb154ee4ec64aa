/*
 * Badge visibility flag plus optional recent order product number text.
 */
package com.norvovia.model.ui

data class MyNorvoviaBadgeModel(
    val isShow: Boolean,
    val recentOrderProductNum:String = ""
)
