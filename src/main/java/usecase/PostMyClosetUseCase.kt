/*
 * Posts a MyClosetBody through ClosetRepository.postMyCloset and returns its result unchanged.
 */
package usecase

import com.norvovia.model.body.MyClosetBody
import repository.ClosetRepository

class PostMyClosetUseCase(private val repository: ClosetRepository) {
    fun execute(body: MyClosetBody) = repository.postMyCloset(body)
}
