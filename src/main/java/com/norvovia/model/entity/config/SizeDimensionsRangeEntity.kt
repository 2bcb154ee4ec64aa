/*
 * Holds size limits parsed by Gson for total length, waist width and thigh width. Each limit is an
 * optional integer min/max pair, and isValidate reports whether all three limits arrived.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

data class SizeDimensionsRangeEntity(
    @SerializedName("total_length")
    val totalLength: TotalLength? = null,
    @SerializedName("waist_width")
    val waistWidth: WaistWidth? = null,
    @SerializedName("thigh_width")
    val thighWidth: ThighWidth? = null
) {
    /**
     * Checks only that the three range objects are present. A range that is present can still have
     * a null min or max, so code that reads the bounds must handle nulls.
     */
    fun isValidate(): Boolean {
        return totalLength != null && waistWidth != null && thighWidth != null
    }

    data class TotalLength(
        @SerializedName("min")
        val min: Int? = null,
        @SerializedName("max")
        val max: Int? = null
    )

    data class WaistWidth(
        @SerializedName("min")
        val min: Int? = null,
        @SerializedName("max")
        val max: Int? = null
    )

    data class ThighWidth(
        @SerializedName("min")
        val min: Int? = null,
        @SerializedName("max")
        val max: Int? = null
    )
}
