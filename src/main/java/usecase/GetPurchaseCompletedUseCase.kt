/*
 * Returns OrderRepository's purchase-completed data for one order number.
 */
package usecase

import repository.OrderRepository

class GetPurchaseCompletedUseCase(private val repository: OrderRepository) {
    fun execute(orderNum: String) = repository.getPurchaseCompleted(orderNum)
}
