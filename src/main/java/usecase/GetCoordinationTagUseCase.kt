/*
 * Returns CoordiRepository's coordi tags as the repository gives them.
 */
package usecase

import repository.CoordiRepository

class GetCoordinationTagUseCase(private val repository: CoordiRepository) {
    fun execute() = repository.getCoordiTags()
}
