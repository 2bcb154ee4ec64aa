/*
 * Callable wrapper fetching a product's review filters together with its review list for the given
 * query.
 */
package pd

import com.norvovia.model.query.ReviewListQueryMap
import repository.ReviewRepository

class GetCremaFilterAndListUseCase(private val repository: ReviewRepository) {
    operator fun invoke(productId: Long, query: ReviewListQueryMap) = repository.getCremaFilterAndList(productId, query)
}
