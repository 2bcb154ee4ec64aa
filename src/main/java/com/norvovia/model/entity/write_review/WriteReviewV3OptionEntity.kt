/*
 * Describes a chosen product option as position values plus a count; optionName joins them, so
 * ["Black","M"] gives "Black / M".
 */
package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName

data class WriteReviewV3OptionEntity(
    @SerializedName("positions")
    val positions: List<String> = emptyList(),
    @SerializedName("selected_count")
    val selectedCount: Int = 0
){
    val optionName:String
        get() = positions.joinToString(" / ")
}
