/*
 * Fetches review info by review id and order product number through execute, and the review-before
 * model by review id alone through invoke.
 */
package usecase

import repository.ReviewRepository

class GetReviewInfoUseCase(private val repository: ReviewRepository) {
    fun execute(reviewId: Long, orderProductNum: String) = repository.getReviewInfo(reviewId, orderProductNum)
    operator fun invoke(reviewId: Long) = repository.getReviewBeforeModel(reviewId)
}
