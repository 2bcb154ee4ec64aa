/*
 * Callable wrapper: invoking it with a paging query returns the review repository's
 * written-reviews result unchanged.
 */
package ie

import com.norvovia.model.query.PagingQueryMap
import repository.ReviewRepository

class GetWrittenReviewsUseCase(private val repository: ReviewRepository) {
    operator fun invoke(query: PagingQueryMap) = repository.getWrittenReviews(query)
}
