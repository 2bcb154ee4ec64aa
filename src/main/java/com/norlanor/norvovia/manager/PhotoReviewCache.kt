/*
 * Holds one process-wide, in-memory list of photo reviews with a page counter. addReviews appends
 * and runs the callback at once on the caller's thread. clearReviews empties the list and resets
 * page to 1 but leaves latestId and latestCount unchanged.
 */
package com.norlanor.norvovia.manager

import com.norlanor.norvovia.models.BasePhotoReviews

/**
 * - 포토 리뷰 그리드 데이터의 캐쉬를 담당합니다.
 */
object PhotoReviewCache {
    val reviews = ArrayList<BasePhotoReviews>()
    var page = 1

    var latestId: Long = 0
    var latestCount: Int = 0

    fun addReviews(basePhotoReviewsGridData: ArrayList<BasePhotoReviews>, callback: ReviewsAddedCallback?) {
        reviews.addAll(basePhotoReviewsGridData)
        callback?.onComplete()

    }

    fun clearReviews() {
        reviews.clear()
        page = 1
    }

    interface ReviewsAddedCallback {
        fun onComplete()
    }
}
