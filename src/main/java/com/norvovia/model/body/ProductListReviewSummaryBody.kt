/*
 * Gson body that sends product ids under the key product_id_list.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class ProductListReviewSummaryBody(
    @SerializedName("product_id_list")
    val ids: List<Long>
)
