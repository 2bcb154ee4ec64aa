package com.norvovia.domain.models

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.meta.PaginationMeta

import java.util.Date

import com.google.gson.annotations.SerializedName as c_2

/**
 * payload defaults to an empty list; the Meta type adds two optional visibility bounds to the
 * pagination fields.
 */
data class SpecialPriceProductsV3Response(
    @c_2("payload")
    val payload: List<ProductV3Entity> = emptyList()
) : JSendDataEntity<SpecialPriceProductsV3Response.Meta>() {
    data class Meta(
        @c_2("visible_time_gte")
        val visibleTimeGte: Date? = null,
        @c_2("visible_time_lte")
        val visibleTimeLte: Date? = null
    ) : PaginationMeta()
}
