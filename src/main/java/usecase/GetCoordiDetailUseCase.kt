/*
 * Fetches one coordi's detail by id from CoordiRepository and returns it unchanged.
 */
package usecase

import repository.CoordiRepository

class GetCoordiDetailUseCase(private val repository: CoordiRepository) {
    fun execute(coordiId: Long) = repository.getCoordiDetail(coordiId)
}
