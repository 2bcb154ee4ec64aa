/*
 * Holds a birth-year interval that Gson reads from the min_birth_year and max_birth_year keys.
 */
package com.norvovia.model.entity.userable

import com.google.gson.annotations.SerializedName

data class BirthYearRangeEntity(
    @field:SerializedName("min_birth_year") val minBirthYear: Int,
    @field:SerializedName("max_birth_year") val maxBirthYear: Int,
)
