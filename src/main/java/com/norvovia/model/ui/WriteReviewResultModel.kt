/*
 * Gives the outcome of writing a review as a closed set of cases, so a `when` over it can be
 * exhaustive.
 */
package com.norvovia.model.ui

sealed class WriteReviewResultModel {
    /**
     * A single shared instance that carries no review id or point.
     */
    object SkipType : WriteReviewResultModel()

    data class NormalType(
        val reviewId: Long,
        val point: Int,
        val isPhotoAdd: Boolean,
    ) : WriteReviewResultModel()

    data class RankingTabType(
        val reviewId: Long,
        val point: Int,
        val isPhotoAdd: Boolean,
    ) : WriteReviewResultModel()

    data class ClosetTabType(
        val reviewId: Long,
        val point: Int,
        val isPhotoAdd: Boolean,
    ) : WriteReviewResultModel()

    /**
     * The fast, fast-edit and photo-pending cases carry no isPhotoAdd flag, unlike the normal,
     * ranking-tab and closet-tab cases.
     */
    data class FastType(
        val reviewId: Long,
        val point: Int,
    ) : WriteReviewResultModel()

    data class FastEditType(
        val reviewId: Long,
        val point: Int,
    ) : WriteReviewResultModel()

    data class PhotoPendingType(
        val reviewId: Long,
        val point: Int,
    ) : WriteReviewResultModel()
}
