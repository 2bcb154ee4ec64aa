/*
 * Gson model of one optional main round and a list of rounds shown alongside it.
 */
package com.norvovia.model.entity.event

import com.google.gson.annotations.SerializedName

data class PredictNoticeEntity(
    @SerializedName("round_info")
    val roundInfo: RoundInfo? = null,
    @SerializedName("co_display_round_infos")
    val coDisplayRoundInfos: List<RoundInfo> = emptyList()
) {
    /**
     * Id and name shape shared by the main round and each co-displayed round.
     */
    data class RoundInfo (
        @SerializedName("round_id")
        val roundId: Int,
        @SerializedName("round_name")
        val roundName: String,
    )
}
