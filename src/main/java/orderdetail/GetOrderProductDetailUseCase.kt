/*
 * Fetches one order's product detail by its order number.
 */
package orderdetail

import repository.OrderRepository

class GetOrderProductDetailUseCase(private val repository: OrderRepository) {
    fun execute(orderNum: String) = repository.getOrderProductDetail(orderNum)
}
