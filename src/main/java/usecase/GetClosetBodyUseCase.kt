/*
 * Sends a closet coordi query map to ClosetRepository.getClosetBody and returns its result
 * unchanged.
 */
package usecase

import com.norvovia.model.query.ClosetCoordiQueryMap
import repository.ClosetRepository

class GetClosetBodyUseCase(private val repository: ClosetRepository) {
    fun execute(queryMap: ClosetCoordiQueryMap) = repository.getClosetBody(queryMap)
}
