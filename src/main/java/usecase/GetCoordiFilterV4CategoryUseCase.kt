/*
 * invoke and execute both return CoordiRepository.getCoordiFilterV4Category(), so either call
 * style fetches the same categories.
 */
package usecase

import repository.CoordiRepository

class GetCoordiFilterV4CategoryUseCase(private val repository: CoordiRepository) {
    operator fun invoke() = repository.getCoordiFilterV4Category()
    fun execute() = repository.getCoordiFilterV4Category()
}
