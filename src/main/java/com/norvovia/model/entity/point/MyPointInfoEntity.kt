/*
 * Holds a member's point balance, points expiring within seven days, two-year order total and
 * level details, read from JSON by Gson field names. The nested level entity turns its double
 * point rate into display text through pointRate, which calls isInt.
 */
package com.norvovia.model.entity.point

import com.google.gson.annotations.SerializedName

data class MyPointInfoEntity (
    @SerializedName("point")                                   val point: Int,
    @SerializedName("point_to_expire_in_7days")                val pointToExpireIn7days: Int,
    @SerializedName("latest_2years_order_price")               val latest2yearsOrderPrice: Int,
    @SerializedName("level_info")                              val levelInfo: LevelInfoEntity
){
    data class LevelInfoEntity(
        @SerializedName("level")                                   val level: Int,
        @SerializedName("color")                                   val color: String,
        @SerializedName("level_point_rate")                        val levelPointRate: Int,
        @SerializedName("level_point_rate_double")                 val levelPointRateDouble: Double,
        @SerializedName("next_level_rate")                         val nextLevelRate: Int,
        @SerializedName("score_to_next_level")                     val scoreToNextLevel: Int,
        @SerializedName("score")                                   val score: Int
    ) {
        /**
         * True only when d has no fractional part; 2.0 gives true and 2.5 gives false.
         */
        private fun isInt(d: Double): Boolean = d == d.toInt().toDouble()

        /**
         * Whole rates lose their decimal, so 3.0 shows "3"; other rates keep one decimal place, so
         * 1.26 shows "1.3".
         */
        val pointRate: String
            get() = if (isInt(levelPointRateDouble)) "${levelPointRateDouble.toInt()}" else "%.1f".format(levelPointRateDouble)
    }
}
