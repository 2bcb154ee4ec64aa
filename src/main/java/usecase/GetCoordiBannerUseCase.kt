/*
 * Returns CoordiRepository.getCoordiBanners() as is; the use case takes no input.
 */
package usecase

import repository.CoordiRepository

class GetCoordiBannerUseCase(private val repository: CoordiRepository) {
    fun execute() = repository.getCoordiBanners()
}
