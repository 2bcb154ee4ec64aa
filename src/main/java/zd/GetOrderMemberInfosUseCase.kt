/*
 * Returns ReviewRepository's order member infos for one product id, passing the
 * ConfirmSizeInfosQueryMap through unchanged.
 */
package zd

import com.norvovia.model.query.ConfirmSizeInfosQueryMap
import repository.ReviewRepository

class GetOrderMemberInfosUseCase(private val repository: ReviewRepository) {
    fun execute(productId: Long, query: ConfirmSizeInfosQueryMap) = repository.getOrderMemberInfos(productId, query)
}
