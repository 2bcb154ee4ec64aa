/*
 * Carries a product id with its review total and tag list, which can be built from optional
 * metadata.
 */
package com.norvovia.model.ui.crema_review

import com.norvovia.model.meta.CremaReviewMeta

data class CremaReviewFilter(
    val productId: Long,
    val totalCount: Int,
    val tagList: List<String> = emptyList()
) {
    /**
     * A null meta gives a total of 0 and an empty tag list.
     */
    constructor(productId: Long, meta: CremaReviewMeta?) : this (
        productId = productId,
        totalCount = meta?.totalCount ?: 0,
        tagList = meta?.tagList ?: emptyList()
    )
}
