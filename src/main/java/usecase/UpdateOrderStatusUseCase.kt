/*
 * Sends an OrderStatusV3Body for one product order number to OrderRepository.updateOrderStatus,
 * returning its result unchanged.
 */
package usecase

import com.norvovia.model.body.OrderStatusV3Body
import repository.OrderRepository

class UpdateOrderStatusUseCase(private val repository: OrderRepository) {
    fun execute(productOrderNum: String, body: OrderStatusV3Body) = repository.updateOrderStatus(productOrderNum, body)
}
