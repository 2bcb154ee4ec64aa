/*
 * Holds order counts for each status and the latest filter group, with Gson mapping the snake_case
 * JSON keys onto these fields.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class OrderSummary(
    val pay: Int,
    val claim: Int,
    @SerializedName("ship_wait")
    val shipWait: Int,
    @SerializedName("ship_ing")
    val shipIng: Int,
    @SerializedName("ship_done")
    val shipDone: Int,
    @SerializedName("latest_filter_group")
    val latestFilterGroup: String?
)
