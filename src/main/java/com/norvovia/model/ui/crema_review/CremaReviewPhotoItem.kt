/*
 * Pairs a review image's thumbnail URL with its detail URL, taken from the entity's url field.
 */
package com.norvovia.model.ui.crema_review

import com.norvovia.model.entity.reviews.CremaReviewImageEntity

data class CremaReviewPhotoItem(
    val thumbnailUrl: String,
    val detailUrl: String,
) {
    constructor(entity: CremaReviewImageEntity) : this(
        thumbnailUrl = entity.thumbnailUrl,
        detailUrl = entity.url
    )
}
