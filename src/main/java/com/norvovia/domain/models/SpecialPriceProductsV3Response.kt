/*
 * Gson-mapped response holding a list of ProductV3Entity under "payload", with pagination meta
 * extended by two optional visibility time bounds.
 */
package com.norvovia.domain.models

import com.norvovia.model.base.JSendDataEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.meta.PaginationMeta

import java.util.Date

import com.google.gson.annotations.SerializedName

data class SpecialPriceProductsV3Response(
    @SerializedName("payload")
    val payload: List<ProductV3Entity> = emptyList()
) : JSendDataEntity<SpecialPriceProductsV3Response.Meta>() {
    /**
     * Both bounds are nullable, so meta without these keys still maps.
     */
    data class Meta(
        @SerializedName("visible_time_gte")
        val visibleTimeGte: Date? = null,
        @SerializedName("visible_time_lte")
        val visibleTimeLte: Date? = null
    ) : PaginationMeta()
}
