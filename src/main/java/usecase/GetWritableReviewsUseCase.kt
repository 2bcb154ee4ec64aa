/*
 * Returns ReviewRepository's writable reviews for a page number through request.
 */
package usecase

import repository.ReviewRepository

class GetWritableReviewsUseCase(private val repository: ReviewRepository) {
    fun request(pageNum: Int) = repository.getWritableReviews(pageNum)
}
