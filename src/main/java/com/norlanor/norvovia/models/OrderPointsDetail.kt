/*
 * Points summary read from JSON keys: level, level score, points to the next level, current
 * points, a two-year price total and expiring points, all whole numbers.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class OrderPointsDetail(
    @field:SerializedName("level") val level: Int,
    @field:SerializedName("level_score") val levelScore: Int,
    @field:SerializedName("points_to_next_level") val pointsToNextLevel: Int,
    @field:SerializedName("point") val point: Int,
    @field:SerializedName("last_2_years_price") val lastTwoYearsPrice: Int,
    @field:SerializedName("points_to_will_expire") val pointsToWillExpire: Int
)
