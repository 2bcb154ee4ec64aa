/*
 * Fetches a product's reviews for the given query; the id goes to the repository as is.
 */
package pd

import com.norvovia.model.query.ReviewListQueryMap
import repository.ReviewRepository

class GetReviewListWithMetaUseCase(private val repository: ReviewRepository) {
    fun execute(id: Long, query: ReviewListQueryMap) = repository.getCremaReviews(id, query)
}
