/*
 * Returns CoordiRepository's with-view coordi list for one coordi id.
 */
package usecase

import repository.CoordiRepository

class GetWithViewCoordiListUseCase(private val repository: CoordiRepository) {
    fun execute(coordiId: Long) = repository.getWithViewCoordiList(coordiId)
}
