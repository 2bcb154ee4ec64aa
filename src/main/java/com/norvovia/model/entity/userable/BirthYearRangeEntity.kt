package com.norvovia.model.entity.userable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds both end years as given; nothing here relates min to max.
 */
data class BirthYearRangeEntity(
    @field:c_2("min_birth_year") val minBirthYear: Int,
    @field:c_2("max_birth_year") val maxBirthYear: Int,
)
