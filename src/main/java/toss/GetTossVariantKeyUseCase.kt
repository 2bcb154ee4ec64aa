/*
 * Returns OrderRepository.getTossVariantKey() as is; the use case takes no input.
 */
package toss

import repository.OrderRepository

class GetTossVariantKeyUseCase(private val repository: OrderRepository) {
    fun execute() = repository.getTossVariantKey()
}
