/*
 * Product detail metadata holding the confirmed-order product total count, which defaults to 0.
 */
package com.norvovia.model.meta

import com.norvovia.model.base.JSendMetaEntity
import com.google.gson.annotations.SerializedName

data class ProductDetailMeta(
    @SerializedName("confirm_order_product_total_count")
    val orderTotalCount: Int = 0
) : JSendMetaEntity()
