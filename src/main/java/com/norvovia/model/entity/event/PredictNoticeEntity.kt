package com.norvovia.model.entity.event

import com.google.gson.annotations.SerializedName as c_2

/**
 * roundInfo may be null while coDisplayRoundInfos still holds rounds, or the reverse.
 */
data class PredictNoticeEntity(
    @c_2("round_info")
    val roundInfo: RoundInfo? = null,
    @c_2("co_display_round_infos")
    val coDisplayRoundInfos: List<RoundInfo> = emptyList()
) {
    data class RoundInfo (
        @c_2("round_id")
        val roundId: Int,
        @c_2("round_name")
        val roundName: String,
    )
}
