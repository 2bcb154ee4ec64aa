package com.norvovia.model.entity.point

import com.google.gson.annotations.SerializedName as JsonKey

data class MyPointInfoEntity (
    @JsonKey("point")                                   val point: Int,
    @JsonKey("point_to_expire_in_7days")                val pointToExpireIn7days: Int,
    @JsonKey("latest_2years_order_price")               val latest2yearsOrderPrice: Int,
    @JsonKey("level_info")                              val levelInfo: LevelInfoEntity
){
    data class LevelInfoEntity(
        @JsonKey("level")                                   val level: Int,
        @JsonKey("color")                                   val color: String,
        @JsonKey("level_point_rate")                        val levelPointRate: Int,
        @JsonKey("level_point_rate_double")                 val levelPointRateDouble: Double,
        @JsonKey("next_level_rate")                         val nextLevelRate: Int,
        @JsonKey("score_to_next_level")                     val scoreToNextLevel: Int,
        @JsonKey("score")                                   val score: Int
    ) {
        /**
         * True only when d has no fractional part and fits in Int, since toInt clamps larger
         * values and turns NaN into 0.
         */
        private fun isInt(d: Double): Boolean = d == d.toInt().toDouble()

        /**
         * Whole rates print without a decimal point and others print with one decimal, e.g. 3.0
         * gives "3" and 2.5 gives "2.5".
         */
        val pointRate: String
            get() = if (isInt(levelPointRateDouble)) "${levelPointRateDouble.toInt()}" else "%.1f".format(levelPointRateDouble)
    }
}
