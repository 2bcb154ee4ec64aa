/*
 * Sends the list of basket item ids to OrderRepository.deleteBasketItems.
 */
package cart

import repository.OrderRepository

class DeleteBasketItemUseCase(private val repository: OrderRepository) {
    fun execute(ids: List<Int>) = repository.deleteBasketItems(ids)
}
