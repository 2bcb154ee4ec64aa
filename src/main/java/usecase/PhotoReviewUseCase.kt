/*
 * Returns a product's photo reviews from ReviewRepository.photoReview, paged by a PagingQueryMap.
 */
package usecase

import com.norvovia.model.query.PagingQueryMap
import repository.ReviewRepository

class PhotoReviewUseCase(private val repository: ReviewRepository) {
    fun getPhotoReviews(productId: Long, query: PagingQueryMap) = repository.photoReview(productId, query)
}
