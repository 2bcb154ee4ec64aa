/*
 * Passes a like flag and a coordi id to CoordiRepository.setCoordiLike.
 */
package usecase

import repository.CoordiRepository

class SetCoordiLikeUseCase(private val repository: CoordiRepository) {
    fun execute(like: Boolean, coordiId: Long) = repository.setCoordiLike(like, coordiId)
}
