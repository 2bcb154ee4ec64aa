/*
 * Ranking category name and sort order mapped from JSON, empty or zero when absent.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class SaleRankingCategoryEntity(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("order")
    val order: Int = 0
)
