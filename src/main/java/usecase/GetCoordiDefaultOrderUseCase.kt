/*
 * Returns CoordiRepository.getCoordiDefaultOrder() as is; the use case takes no input.
 */
package usecase

import repository.CoordiRepository

class GetCoordiDefaultOrderUseCase(private val repository: CoordiRepository) {
    fun execute() = repository.getCoordiDefaultOrder()
}
