/*
 * Fetches the child coordinations of one content id from CoordiRepository and returns them
 * unchanged.
 */
package usecase

import repository.CoordiRepository

class ChildCoordinationUseCase(private val repository: CoordiRepository) {
    fun execute(contentId: Int) = repository.getContentChildCoordinations(contentId)
}
