/*
 * Short points view read from JSON: current points, level, a color string, a decimal point rate
 * and a percentage toward the next level.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class OrderPointsSimple(
    @field:SerializedName("point") val point: Int,
    @field:SerializedName("level") val level: Int,
    @field:SerializedName("color") val color: String,
    @field:SerializedName("level_point_rate") val levelPointRate: Double,
    @field:SerializedName("next_level_percent") val nextLevelPercent: Int
)
