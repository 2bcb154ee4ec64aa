package usecase

import repository.CoordiRepository

class ChildCoordinationUseCase(private val repository: CoordiRepository) {
    fun execute(contentId: Long) = repository.getContentChildCoordinations(contentId)
}
