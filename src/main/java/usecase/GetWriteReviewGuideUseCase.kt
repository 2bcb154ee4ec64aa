/*
 * Fetches the write-review guide for a product order number from ReviewRepository; execute and
 * invoking the instance make the same call.
 */
package usecase

import repository.ReviewRepository

class GetWriteReviewGuideUseCase(private val repository: ReviewRepository) {
    fun execute(productOrderNum: String) = repository.getWriteReviewGuide(productOrderNum)
    operator fun invoke(productOrderNum: String) = repository.getWriteReviewGuide(productOrderNum)
}
