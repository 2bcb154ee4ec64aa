/*
 * Returns ReviewRepository's order review list for a product, passing the query map and the report
 * id set through unchanged.
 */
package zd

import com.norvovia.model.query.ReviewListQueryMap
import repository.ReviewRepository

class GetOrderReviewListUseCase(private val repository: ReviewRepository) {
    fun execute(productId: Long, query: ReviewListQueryMap, reportIds: Set<*>) = repository.getOrderReviewList(productId, query, reportIds)
}
