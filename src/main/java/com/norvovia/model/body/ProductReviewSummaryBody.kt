/*
 * Gson body that serializes product ids as product_id_list, the same shape as
 * ProductListReviewSummaryBody.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class ProductReviewSummaryBody(
    @SerializedName("product_id_list")
    val ids: List<Long>
)
