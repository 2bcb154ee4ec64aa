/*
 * Returns OrderRepository's order list for the given OrderListQueryMap, unchanged.
 */
package usecase

import com.norvovia.model.query.OrderListQueryMap
import repository.OrderRepository

class GetOrderListUseCase(private val repository: OrderRepository) {
    fun execute(params: OrderListQueryMap) = repository.getOrderList(params)
}
