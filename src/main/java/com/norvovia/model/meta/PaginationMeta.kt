/*
 * Open base class holding the page counters that the paged metadata classes extend; it in turn
 * extends JSendMetaEntity.
 */
package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each counter to its snake_case key, and every counter defaults to 0.
 */
open class PaginationMeta(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("next_page")
    val nextPage: Int = 0,
    @SerializedName("prev_page")
    val prevPage: Int = 0,
    @SerializedName("total_pages")
    val totalPages: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0
) : JSendMetaEntity()
