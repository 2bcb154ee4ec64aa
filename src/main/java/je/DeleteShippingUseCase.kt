/*
 * Asks the order repository to delete the shipping entry with this id.
 */
package je

import repository.OrderRepository

class DeleteShippingUseCase(private val repository: OrderRepository) {
    fun execute(shippingId: Long) = repository.deleteShipping(shippingId)
}
