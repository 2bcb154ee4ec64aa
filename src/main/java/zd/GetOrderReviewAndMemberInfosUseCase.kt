/*
 * Returns ReviewRepository's order reviews with member infos for a product, passing the
 * ReviewListQueryMap and the set of report ids through unchanged.
 */
package zd

import com.norvovia.model.query.ReviewListQueryMap
import repository.ReviewRepository

class GetOrderReviewAndMemberInfosUseCase(private val repository: ReviewRepository) {
    fun execute(productId: Long, query: ReviewListQueryMap, reportIds: Set<*>) = repository.getOrderReviewAndMemberInfos(productId, query, reportIds)
}
