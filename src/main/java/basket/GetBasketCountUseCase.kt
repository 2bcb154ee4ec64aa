/*
 * All three members call OrderRepository.getBasketCount with no arguments and return its result.
 */
package basket

import repository.OrderRepository

class GetBasketCountUseCase(private val repository: OrderRepository) {
    fun execute() = repository.getBasketCount()
    operator fun invoke() = repository.getBasketCount()
    fun getBasketCount() = repository.getBasketCount()
}
