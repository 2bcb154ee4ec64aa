package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName as c_2

/**
 * Open so other meta types extend it; every paging value defaults to 0.
 */
open class PaginationMeta(
    @c_2("current_page")
    val currentPage: Int = 0,
    @c_2("next_page")
    val nextPage: Int = 0,
    @c_2("prev_page")
    val prevPage: Int = 0,
    @c_2("total_pages")
    val totalPages: Int = 0,
    @c_2("total_count")
    val totalCount: Int = 0
) : JSendMetaEntity()
