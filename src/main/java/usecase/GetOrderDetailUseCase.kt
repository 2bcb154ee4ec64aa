/*
 * Fetches an order's detail from OrderRepository; a null firstOrderProductNum is passed through.
 */
package usecase

import repository.OrderRepository

class GetOrderDetailUseCase(private val repository: OrderRepository) {
    fun execute(orderNum: String, firstOrderProductNum: String?) = repository.getOrderDetail(orderNum, firstOrderProductNum)
}
