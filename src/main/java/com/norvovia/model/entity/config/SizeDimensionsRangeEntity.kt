package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName as c_2

data class SizeDimensionsRangeEntity(
    @c_2("total_length")
    val totalLength: TotalLength? = null,
    @c_2("waist_width")
    val waistWidth: WaistWidth? = null,
    @c_2("thigh_width")
    val thighWidth: ThighWidth? = null
) {
    /**
     * True once all three ranges are present; their min and max may still be null, so callers must
     * check those separately.
     */
    fun isValidate(): Boolean {
        return totalLength != null && waistWidth != null && thighWidth != null
    }

    data class TotalLength(
        @c_2("min")
        val min: Int? = null,
        @c_2("max")
        val max: Int? = null
    )

    data class WaistWidth(
        @c_2("min")
        val min: Int? = null,
        @c_2("max")
        val max: Int? = null
    )

    data class ThighWidth(
        @c_2("min")
        val min: Int? = null,
        @c_2("max")
        val max: Int? = null
    )
}
