/*
 * Sends a closet id and its list of colors to ClosetRepository.updateClosetColors.
 */
package closetusecase

import repository.ClosetRepository

class UpdateClosetColorsUseCase(private val repository: ClosetRepository) {
    fun execute(closetId: String, colors: List<String>) = repository.updateClosetColors(closetId, colors)
}
