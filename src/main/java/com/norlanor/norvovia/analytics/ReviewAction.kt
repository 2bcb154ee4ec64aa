/*
 * Review actions keyed by string label. fromLabel scans in declaration order and returns the
 * exact, case-sensitive match, or null for null or unknown input.
 */
package com.norlanor.norvovia.analytics

enum class ReviewAction(val label: String) {
    WRITE_FAST_REVIEW("write_fast_review"),                             //5초 리뷰 작성
    WRITE_NORMAL_REVIEW("write_normal_review"),                         //포토/일반 리뷰 작성
    EDIT_AT_FAST_REVIEW("edit_fast_review"),
    EDIT_AT_PHOTO_REVIEW("edit_photo_review"),
    /**
     * This label is edit_from_review, not edit_review.
     */
    EDIT_REVIEW("edit_from_review");

    companion object ReviewActionLookup {
        fun fromLabel(label: String?): ReviewAction? {
            ReviewAction.values().forEach {
                if (label == it.label)
                    return it
            }

            return null
        }
    }
}
