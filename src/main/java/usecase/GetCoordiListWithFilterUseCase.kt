/*
 * execute and getCoordiListWithFilter are two names for one call: each passes the query map to
 * CoordiRepository.getCoordiListWithFilter unchanged.
 */
package usecase

import com.norvovia.model.query.CoordiListV4QueryMap
import repository.CoordiRepository

class GetCoordiListWithFilterUseCase(private val repository: CoordiRepository) {
    fun execute(queryMap: CoordiListV4QueryMap) = repository.getCoordiListWithFilter(queryMap)
    fun getCoordiListWithFilter(queryMap: CoordiListV4QueryMap) = repository.getCoordiListWithFilter(queryMap)
}
