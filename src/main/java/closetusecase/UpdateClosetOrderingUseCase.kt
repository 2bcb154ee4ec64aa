/*
 * Sends the list of closet ids to ClosetRepository.updateClosetOrdering.
 */
package closetusecase

import repository.ClosetRepository

class UpdateClosetOrderingUseCase(private val repository: ClosetRepository) {
    fun execute(ids: List<Long>) = repository.updateClosetOrdering(ids)
}
