/*
 * Holds a review photo's thumbnail and detail image URLs.
 */
package com.norvovia.model.ui.order_review

import com.norvovia.model.entity.reviews.OrderReviewImageEntity

data class OrderReviewPhotoItem(
    val thumbnailUrl: String,
    val detailUrl: String,
) {
    /**
     * resized300 becomes the thumbnail and resized900 the detail URL.
     */
    constructor(entity: OrderReviewImageEntity.ResizedEntity): this(
        thumbnailUrl = entity.resized300,
        detailUrl = entity.resized900
    )
}
