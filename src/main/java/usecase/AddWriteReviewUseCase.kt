/*
 * execute passes the body and optional image URLs, which default to null, to addWriteReview.
 * invoke always sends the body with null image URLs.
 */
package usecase

import com.norvovia.model.entity.write_review.ProductWriteReviewBody
import repository.ReviewRepository

class AddWriteReviewUseCase(private val repository: ReviewRepository) {
    fun execute(body: ProductWriteReviewBody, imageUrls: List<String>? = null) = repository.addWriteReview(body, imageUrls)
    operator fun invoke(body: ProductWriteReviewBody) = repository.addWriteReview(body, null)
}
