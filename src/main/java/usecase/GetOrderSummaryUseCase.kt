/*
 * Returns OrderRepository's order summary for an OrderListQueryMap, the same query type the order
 * list takes.
 */
package usecase

import com.norvovia.model.query.OrderListQueryMap
import repository.OrderRepository

class GetOrderSummaryUseCase(private val repository: OrderRepository) {
    fun execute(params: OrderListQueryMap) = repository.getOrderSummary(params)
}
