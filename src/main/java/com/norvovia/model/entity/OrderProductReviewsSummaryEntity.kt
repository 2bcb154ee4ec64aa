/*
 * Summarises product reviews with a total count, a satisfaction figure and, per aspect, rows of
 * strings ranked by their second element.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

data class OrderProductReviewsSummaryEntity (
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("satisfaction") val satisfaction: Double,
    @SerializedName("size") var size: ArrayList<ArrayList<String>>?,
    @SerializedName("color") var color: ArrayList<ArrayList<String>>?,
    @SerializedName("shipping") var shipping: ArrayList<ArrayList<String>>?
) {
    /**
     * Compares it[1] as strings, so "9" outranks "10"; null if the list is null or empty; a row
     * shorter than two throws.
     */
    fun bestSizeValueList(): ArrayList<String>? {
        return size?.maxByOrNull { it[1] }
    }

    fun bestColorValueList(): ArrayList<String>? {
        return color?.maxByOrNull { it[1] }
    }

    fun bestShippingValueList(): ArrayList<String>? {
        return shipping?.maxByOrNull { it[1] }
    }

    /**
     * Multiplies, e.g. satisfaction 4.5 with totalCount 10 gives 45.0.
     */
    fun getTotalSatisfaction() = satisfaction * totalCount
}
