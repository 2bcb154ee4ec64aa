/*
 * Pairs a SortType key with an Int resId value.
 */
package com.norlanor.norvovia.models

import com.norlanor.norvovia.analytics.SortType

data class Sort(
    val key: SortType,
    val resId: Int
)
