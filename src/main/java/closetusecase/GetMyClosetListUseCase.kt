/*
 * execute passes the ClosetListQueryMap to ClosetRepository.getMyClosetList and returns its
 * result.
 */
package closetusecase

import com.norvovia.model.query.ClosetListQueryMap
import repository.ClosetRepository

class GetMyClosetListUseCase(private val repository: ClosetRepository) {
    fun execute(query: ClosetListQueryMap) = repository.getMyClosetList(query)
}
