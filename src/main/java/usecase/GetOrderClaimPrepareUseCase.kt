/*
 * Requests claim-preparation data for one product order number from OrderRepository.
 */
package usecase

import repository.OrderRepository

class GetOrderClaimPrepareUseCase(private val repository: OrderRepository) {
    fun execute(productOrderNum: String) = repository.getOrderClaimPrepare(productOrderNum)
}
