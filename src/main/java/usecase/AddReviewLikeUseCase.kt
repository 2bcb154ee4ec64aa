/*
 * Forwards a review id and a like count to ReviewRepository.addReviewLike and returns its result
 * unchanged.
 */
package usecase

import repository.ReviewRepository

class AddReviewLikeUseCase(private val repository: ReviewRepository) {
    fun execute(reviewId: Long, likeCount: Int) = repository.addReviewLike(reviewId, likeCount)
}
