/*
 * Turns a stored review entity into a display item, mapping its images to photo items and
 * defaulting missing keywords to empty; the nested range marks highlight spans in the content.
 */
package com.norvovia.model.ui.crema_review

import com.norvovia.model.entity.reviews.CremaProductReviewEntity
import java.util.Date

data class CremaReviewItem(
    val reviewId: Long,
    val userName: String,
    val createdAt: Date? = null,
    val imageList: List<CremaReviewPhotoItem>? = null,
    val satisfaction: Double = 0.0,
    val content: String? = null,
    val matchedKeywords: List<String>
) {
    constructor(entity: CremaProductReviewEntity) : this(
        reviewId = entity.reviewId,
        userName = entity.userName,
        createdAt = entity.createdAt,
        imageList = entity.images?.map { CremaReviewPhotoItem(it) },
        satisfaction = entity.score,
        content = entity.message,
        matchedKeywords = entity.matchedKeywords ?: emptyList()
    )

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; each instance makes its own
     * empty list on first access.
     */
    val contentsHighlightRange: List<HighlightRange> by lazy {
        mutableListOf<HighlightRange>()
    }

    /** 후기 검색어 하이라이팅 */
    data class HighlightRange(val start: Int, val end: Int) {
        /**
         * The end is inclusive: start 5 with "abc" gives end 7, and an empty string gives end 4.
         */
        constructor(start: Int, str: String) : this(start, str.lastIndex + start)
    }
}
