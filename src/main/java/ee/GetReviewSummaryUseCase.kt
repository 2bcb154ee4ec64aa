/*
 * Fetches a product's review summary by product id from ReviewRepository.
 */
package ee

import repository.ReviewRepository

class GetReviewSummaryUseCase(private val repository: ReviewRepository) {
    operator fun invoke(productId: Long) = repository.getReviewSummary(productId)
}
