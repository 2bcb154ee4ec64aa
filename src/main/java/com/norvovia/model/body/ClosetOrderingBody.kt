/*
 * Gson request body carrying member closet ids, sent as member_closet_ids.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class ClosetOrderingBody(
    @SerializedName("member_closet_ids")
    val closetIds: List<Int>,
)
