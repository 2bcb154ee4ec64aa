/*
 * Returns CoordiRepository.getCoordiFilterCombineGroup() as is; the use case takes no input.
 */
package usecase

import repository.CoordiRepository

class GetCoordiFilterCombineGroupUseCase(private val repository: CoordiRepository) {
    fun execute() = repository.getCoordiFilterCombineGroup()
}
