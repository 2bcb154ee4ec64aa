/*
 * Gson-mapped button group settings: a title, two delay values, allowed category strings and a
 * list of CoordiFilterCombineGroupEntity entries.
 */
package com.norvovia.model.entity.config

import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null in Kotlin, but Gson does not enforce that, so a missing JSON key can
 * still leave null.
 */
data class ProductCategorySearchCoordiButtonGroupEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("button_show_delay")
    val buttonShowDelay: Double,
    @SerializedName("button_show_delay_max")
    val buttonShowDelayMax: Double,
    @SerializedName("allowed_categories")
    val allowedCategories: List<String>,
    @SerializedName("coordi_filter_combines")
    val coordiFilterCombines: List<CoordiFilterCombineGroupEntity>,
)
