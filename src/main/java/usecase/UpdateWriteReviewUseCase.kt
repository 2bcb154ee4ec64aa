/*
 * Updates a written review through ReviewRepository.updateWriteReview with a
 * ProductWriteReviewBody and a list of images, empty unless given.
 */
package usecase

import com.norvovia.model.entity.write_review.ProductWriteReviewBody
import repository.ReviewRepository

class UpdateWriteReviewUseCase(private val repository: ReviewRepository) {
    fun execute(reviewId: Long, body: ProductWriteReviewBody, images: List<Any> = emptyList()) = repository.updateWriteReview(reviewId, body, images)
    /**
     * Same as execute without images: it always sends an empty image list.
     */
    operator fun invoke(reviewId: Long, body: ProductWriteReviewBody) = repository.updateWriteReview(reviewId, body, emptyList())
}
