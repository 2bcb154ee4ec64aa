/*
 * execute passes the closet id string to ClosetRepository.deleteClosetItem.
 */
package closetusecase

import repository.ClosetRepository

class DeleteClosetItemUseCase(private val repository: ClosetRepository) {
    fun execute(closetId: String) = repository.deleteClosetItem(closetId)
}
