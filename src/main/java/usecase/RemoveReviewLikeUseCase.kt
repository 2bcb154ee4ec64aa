/*
 * Passes a review id and a like count to ReviewRepository.removeReviewLike.
 */
package usecase

import repository.ReviewRepository

class RemoveReviewLikeUseCase(private val repository: ReviewRepository) {
    fun execute(reviewId: Long, likeCount: Int) = repository.removeReviewLike(reviewId, likeCount)
}
