/*
 * Hands a CoordiListV4QueryMap to CoordiRepository.getCoordiRealtimePopularList and returns its
 * result as is; execute and getRealtimePopularList make the same call.
 */
package usecase

import com.norvovia.model.query.CoordiListV4QueryMap
import repository.CoordiRepository

class GetCoordiRealtimePopularListUseCase(private val repository: CoordiRepository) {
    fun execute(queryMap: CoordiListV4QueryMap) = repository.getCoordiRealtimePopularList(queryMap)
    fun getRealtimePopularList(queryMap: CoordiListV4QueryMap) = repository.getCoordiRealtimePopularList(queryMap)
}
