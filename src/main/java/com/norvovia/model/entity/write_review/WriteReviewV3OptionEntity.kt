package com.norvovia.model.entity.write_review

import com.google.gson.annotations.SerializedName as c_2

data class WriteReviewV3OptionEntity(
    @c_2("positions")
    val positions: List<String> = emptyList(),
    @c_2("selected_count")
    val selectedCount: Int = 0
){
    /**
     * E.g. ["Black", "M"] gives "Black / M"; no positions gives "".
     */
    val optionName:String
        get() = positions.joinToString(" / ")
}
