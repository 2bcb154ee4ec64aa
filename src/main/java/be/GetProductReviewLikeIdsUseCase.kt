/*
 * Invoking it returns ReviewRepository.getProductReviewLikeIds for the given product id.
 */
package be

import repository.ReviewRepository

class GetProductReviewLikeIdsUseCase(private val repository: ReviewRepository) {
    operator fun invoke(productId: Long) = repository.getProductReviewLikeIds(productId)
}
